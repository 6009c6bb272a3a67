/*
 * Each public formatting method builds a JavaScript call through execCommand and exec, which
 * either queue it or run it in the page; onPageFinished sets the ready flag and then runs the
 * queue in order. Values placed in scripts are escaped for single-quoted JavaScript strings, and
 * values placed in inserted markup are HTML-escaped first. The page's input listener and RE.exec
 * both navigate to the callback URL, which shouldOverrideUrlLoading intercepts to store the
 * decoded HTML in mContents.
 */
package com.syrario.oilup.widget.richEditor;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 富文本编辑器：WebView 中一个 contenteditable 的 div，格式命令由 document.execCommand 执行。
 * The page is built in code. After each change the page reports its HTML through a
 * "re-callback://" URL, which getHtml returns. Commands sent before the page has loaded are kept
 * and run when it has.
 */
public class RichEditor extends WebView {

    /**
     * Prefix of the navigation the page uses to report its content; it is matched with startsWith
     * and cut off before decoding.
     */
    private static final String CALLBACK_SCHEME = "re-callback://";
    /**
     * RE.exec focuses the editor first so the command acts on its content, then calls RE.callback
     * itself so each command reports the new HTML.
     */
    private static final String EDITOR_HTML = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>html,body{margin:0;height:100%;}"
            + "#editor{min-height:100%;padding:8px;box-sizing:border-box;outline:0;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);color:#9e9e9e;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={editor:document.getElementById('editor')};"
            + "RE.callback=function(){window.location.href='" + CALLBACK_SCHEME
            + "'+encodeURIComponent(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.callback);"
            + "RE.exec=function(c,v){RE.editor.focus();document.execCommand(c,false,v||null);RE.callback();};"
            + "</script></body></html>";

    /**
     * Stays false until onPageFinished; until then exec queues scripts instead of running them.
     */
    private boolean isReady = false;
    private final List<String> pendingScripts = new ArrayList<>();
    private String mContents;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Set before draining so that exec inside the loop runs each queued script rather
                // than adding it back to the list being iterated, which would throw
                // ConcurrentModificationException.
                isReady = true;
                for (String script : pendingScripts) {
                    exec(script);
                }
                pendingScripts.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(CALLBACK_SCHEME)) {
                    try {
                        // The page encoded innerHTML with encodeURIComponent, which writes a
                        // literal plus as %2B and a space as %20, so URLDecoder turning '+' into a
                        // space does not alter the text.
                        mContents = URLDecoder.decode(url.substring(CALLBACK_SCHEME.length()), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is always supported
                    }
                    // Returning true keeps the WebView on the editor page instead of navigating.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Loading the page from the string is what eventually fires onPageFinished and sets
        // isReady.
        loadDataWithBaseURL(null, EDITOR_HTML, "text/html", "utf-8", null);
    }

    /**
     * 编辑内容的 HTML；还没有输入时为 null
     */
    public String getHtml() {
        return mContents;
    }

    /**
     * 内容为空时显示的提示文字
     */
    public void setPlaceholder(String placeholder) {
        // The page's CSS shows this attribute only while the editor div is empty.
        exec("RE.editor.setAttribute('placeholder','" + escape(placeholder) + "');");
    }

    public void undo() {
        execCommand("undo", null);
    }

    public void redo() {
        execCommand("redo", null);
    }

    public void setBold() {
        execCommand("bold", null);
    }

    public void setItalic() {
        execCommand("italic", null);
    }

    public void setSubscript() {
        execCommand("subscript", null);
    }

    public void setSuperscript() {
        execCommand("superscript", null);
    }

    public void setStrikeThrough() {
        execCommand("strikeThrough", null);
    }

    public void setUnderline() {
        execCommand("underline", null);
    }

    /**
     * @param heading 1 到 6
     */
    public void setHeading(int heading) {
        // For example, 2 sends formatBlock with "<h2>"; the number goes in as given.
        execCommand("formatBlock", "<h" + heading + ">");
    }

    public void setTextColor(int color) {
        execCommand("foreColor", toCssColor(color));
    }

    public void setTextBackgroundColor(int color) {
        execCommand("hiliteColor", toCssColor(color));
    }

    public void setIndent() {
        execCommand("indent", null);
    }

    public void setOutdent() {
        execCommand("outdent", null);
    }

    public void setAlignLeft() {
        execCommand("justifyLeft", null);
    }

    public void setAlignCenter() {
        execCommand("justifyCenter", null);
    }

    public void setAlignRight() {
        execCommand("justifyRight", null);
    }

    public void setBlockquote() {
        execCommand("formatBlock", "<blockquote>");
    }

    public void setBullets() {
        execCommand("insertUnorderedList", null);
    }

    public void setNumbers() {
        execCommand("insertOrderedList", null);
    }

    public void insertImage(String url, String alt) {
        // Both values are HTML-escaped for the attribute and text, then the whole markup is
        // escaped again by execCommand for the JavaScript string; a line break follows the image.
        execCommand("insertHTML", "<img src=\"" + escapeHtml(url) + "\" alt=\"" + escapeHtml(alt) + "\"><br>");
    }

    public void insertLink(String href, String title) {
        execCommand("insertHTML", "<a href=\"" + escapeHtml(href) + "\">" + escapeHtml(title) + "</a>");
    }

    /**
     * 插入一个待办复选框
     */
    public void insertTodo() {
        execCommand("insertHTML", "<input type=\"checkbox\">&nbsp;");
    }

    private void execCommand(String command, String value) {
        // bold gives RE.exec('bold'); setTextColor with opaque red gives
        // RE.exec('foreColor','#FF0000'). A null value leaves the second argument out, which
        // RE.exec turns into null.
        exec("RE.exec('" + command + "'" + (value == null ? "" : ",'" + escape(value) + "'") + ");");
    }

    private void exec(String script) {
        // Before the page has loaded, scripts are queued in call order; evaluateJavascript exists
        // from KitKat, and older versions run the script as a javascript: URL.
        if (!isReady) {
            pendingScripts.add(script);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * 转义为 JavaScript 单引号字符串的内容
     */
    private static String escape(String text) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; it's becomes it\'s, and null becomes an empty string.
        return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String escapeHtml(String text) {
        // The ampersand is replaced first so the entities added for quotes and angle brackets are
        // not escaped twice.
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String toCssColor(int color) {
        // Any colour with zero alpha becomes transparent; other alpha values are dropped, so
        // 0x80FF0000 gives #FF0000.
        if (Color.alpha(color) == 0) {
            return "transparent";
        }
        return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
    }
}
