/*
 * Downloads the PDF at the PATH extra and renders it in a PDFView, titled by the TITLE extra.
 * loadData shows a progress indicator, sends an HTTP GET on a background thread, and hands the
 * response stream to the view on the UI thread. Each outcome ends by hiding the indicator: a
 * finished load, a render error with a toast, a non-200 reply with no message, or an IOException
 * with a toast.
 */
package com.syrario.oilup.activity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.orhanobut.logger.Logger;
import com.syrario.base.activity.BaseActivity;
import com.syrario.oilup.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pdf_view)
public class PDFViewActivitry extends BaseActivity {
    @ViewInject(R.id.pdf_view)
    private PDFView pdfView;

    @Override
    protected String initTitle() {

        return getIntent().getStringExtra("TITLE");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {
        final String pdfUrl = getIntent().getStringExtra("PATH");
        Logger.i("Url：" + pdfUrl);
        showProgressNoDim();
        // Network I/O runs on a new thread because Android rejects it on the main thread; each
        // view call below is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(pdfUrl);
                    conn = (HttpURLConnection) url.openConnection();

                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Connect and read each give up after 15 seconds, which surfaces as an
                    // IOException caught below.
                    conn.setConnectTimeout(15 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    conn.connect();
                    // Only HTTP 200 reaches the viewer; any other status is logged, the connection
                    // closed and the indicator hidden without a toast.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // The open stream is read later by the PDFView, so the connection is not
                        // closed on this path.
                        final InputStream is = conn.getInputStream();
                        PDFViewActivitry.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        pdfView.fromStream(is).onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                Logger.i("加载pdf完成");
                                // The load callback posts hideProgress to the UI thread instead of
                                // relying on the thread it is called on.
                                PDFViewActivitry.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                    }
                                });
                            }
                        }).onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Logger.e(t, "加载pdf失败");
                                PDFViewActivitry.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        showToast(R.string.error_load_pdf);
                                    }
                                });
                            }
                        }).load();
                            }
                        });
                    } else {
                        Logger.i("responseCode:" + conn.getResponseCode());
                        conn.disconnect();
                        PDFViewActivitry.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                    }

                } catch (final IOException e) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    PDFViewActivitry.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("Error:" + getString(R.string.error_load_pdf));
                            hideProgress();
                        }
                    });
                    e.printStackTrace();
                }

            }
        }).start();
    }
}
