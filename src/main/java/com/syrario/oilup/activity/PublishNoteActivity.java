/*
 * Lets a user write a rich-text post and submit it as a topic. The formatting bar calls RichEditor
 * commands. Adding an image runs a chain: permission check, camera or album, crop, compression on
 * a worker thread, upload. The returned URL then becomes the cover or goes into the text,
 * depending on select_flag. Both date fields open a picker and keep yyyy-MM-dd text, which the
 * request sends as start and end time. The flag extra switches between a normal post with title
 * and module picker and a mode that hides them and always submits module 5 with a fixed title
 * string.
 */
package com.syrario.oilup.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.common.UploadRes;
import com.syrario.appbk.api.topic.SubmitTopicReq;
import com.syrario.appbk.api.topic.SubmitTopicRes;
import com.syrario.appbk.api.user.ModuleList;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.bean.MultiUploadReq;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseSystem;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.ImageFactory;
import com.syrario.base.util.ImageUtil;
import com.syrario.base.util.PermissionUtil;
import com.syrario.base.widget.MyDialog;
import com.syrario.base.widget.SelectDialog;
import com.syrario.oilup.R;
import com.syrario.oilup.dao.CommonDao;
import com.syrario.oilup.dao.TopicDao;
import com.syrario.oilup.util.DeviceUtils;
import com.syrario.oilup.widget.DoubleDatePickerDialog;
import com.syrario.oilup.widget.richEditor.RichEditor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_publish_note)
public class PublishNoteActivity extends BaseActivity {

    @ViewInject(R.id.ed_article_content)
    private RichEditor ed_article_content;
    @ViewInject(R.id.et_max_years)
    private TextView et_max_years;
    @ViewInject(R.id.et_min_years)
    private TextView et_min_years;
    @ViewInject(R.id.ed_title)
    private EditText ed_title;
    @ViewInject(R.id.ed_adress)
    private EditText ed_adress;
    @ViewInject(R.id.tv_select_module)
    private TextView tv_select_module;
    @ViewInject(R.id.tv_add_cover)
    private TextView tv_add_cover;
    @ViewInject(R.id.img_cover)
    private ImageView img_cover;
    @ViewInject(R.id.select_recheditext_style)
    private HorizontalScrollView select_recheditext_style;
    @ViewInject(R.id.ll_time)
    private LinearLayout ll_time;
    @ViewInject(R.id.ll_adress)
    private LinearLayout ll_adress;
    @ViewInject(R.id.mine_left_card_layout)
    private FrameLayout mine_left_card_layout;
    @ViewInject(R.id.ll_title)
    private LinearLayout ll_title;
    @ViewInject(R.id.ll_module)
    private LinearLayout ll_module;

    /**
     * Module sent with a normal post and returned to the caller under the extra ID; it is set from
     * the intent in init and changed by the module picker.
     */
    private int selectModuleId;
    /**
     * Holds the modules offered in the picker, after init has dropped ids 0, 4, 5 and 6.
     */
    private List<ModuleList> moduleList;
    /**
     * Built from moduleList in the same order, so one picker position indexes both arrays.
     */
    private String[] nameList;
    /**
     * 0 means camera and 1 means album, matching the position chosen in the upload_select dialog.
     * The same value is also the permission request code that onRequestPermissionsResult compares
     * against.
     */
    private int selectImgType;
    /**
     * The file the camera writes into; case 101 of onActivityResult crops from it.
     */
    public File tempFile;
    /**
     * Holds the Uri returned by jumpToCropPhoto, which startCompressImg reads when the crop result
     * arrives.
     */
    private Uri photoUri;
    /**
     * Set just before showSelectDialog opens, so the upload's onSuccess knows where the URL
     * belongs.
     */
    private int select_flag; // 1 封面 2 编辑器内选择

    /**
     * Start values for the date picker, with the month 0-based as Calendar uses it; setDate fills
     * them before each dialog opens.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Counts failed attempts for the current upload. It is reset to 0 when an upload succeeds or
     * when the retries run out.
     */
    private int failCount;
    /**
     * URL of the uploaded cover, sent as the request cover; it stays null until a cover upload
     * succeeds.
     */
    String img_url;
    /**
     * URL of the latest image uploaded into the editor body.
     */
    String img_content;
    /**
     * Read from the flag extra in initTitle. 0 selects the mode without title and module picker;
     * the default -1 behaves as the normal mode.
     */
    private int flag;
    /**
     * Sent as the request cost on publish.
     */
    private int cost = 0;

    @Event({R.id.et_min_years, R.id.et_max_years, R.id.tv_select_module, R.id.tv_add_cover})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.et_min_years:
                setDate(1);
                break;
            case R.id.et_max_years:
                setDate(2);
                break;
            case R.id.tv_select_module:
                SelectDialog dialog = new SelectDialog(this, nameList);
                dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        // pos indexes moduleList and nameList alike, so the id and the label
                        // always come from the same module.
                        selectModuleId = moduleList.get(pos).getId();
                        switchModule(nameList[pos]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_add_cover:
                // Marks the coming upload as a cover before the source dialog opens, so uploadImg
                // shows the result in img_cover.
                select_flag = 1;
                showSelectDialog();
                break;
            default:
                break;
        }
    }

    private void showSelectDialog() {
        SelectDialog dialog = new SelectDialog(this, getResources().getStringArray(R.array.upload_select));
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the permission request because toOperate and
                // onRequestPermissionsResult both read it later.
                selectImgType = position;
                dialog.dismiss();
                // applyPermission gets position as its request code. When it returns false, the
                // flow can resume in onRequestPermissionsResult once the user answers.
                boolean isHasPermission = PermissionUtil.applyPermission(PublishNoteActivity.this,
                        position == 0 ? PermissionUtil.PER_CAMERA : PermissionUtil.PER_SELECT_PHOTO, position);
                if (isHasPermission) {
                    toOperate();
                }
            }
        });
    }

    private void switchModule(String selectModuleName) {
        tv_select_module.setText(selectModuleName);
    }

    @Override
    protected String initTitle() {
        // Read here because the publish listener and the visibility calls below depend on it.
        flag = getIntent().getIntExtra("flag", -1);
        getTitleBar().setLeftImage(R.mipmap.guanbi);
        getTitleBar().setRightBtnText(R.string.publish);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String title = ed_title.getText().toString();
                final String html = ed_article_content.getHtml();
                final String et_min = et_min_years.getText().toString();
                final String et_max = et_max_years.getText().toString();
                final String adress = ed_adress.getText().toString();
                // A title is required only in the normal mode; mode 0 hides the title row and
                // sends a fixed string instead.
                if (TextUtils.isEmpty(title) && flag != 0) {
                    showToast(R.string.please_ed_title);
                } else if (TextUtils.isEmpty(html)) {
                    showToast(R.string.please_enter_the_text);
                } else {
                    SubmitTopicReq req = new SubmitTopicReq();
                    // Mode 0 posts to module 5, which init removes from the picker, so users of
                    // the normal mode can't choose it.
                    req.setModuleId(flag == 0 ? 5 : selectModuleId);
                    // Date fields go in as their yyyy-MM-dd text, or as empty strings when no date
                    // was picked.
                    req.setStartTime(et_min);
                    req.setEndTime(et_max);
                    req.setAddress(adress);
                    req.setTitle(flag == 0 ? getString(R.string.clues_business) : title);
                    // Stays null here unless a cover upload has succeeded.
                    req.setCover(img_url);
                    req.setContent(html);
                    req.setCost(cost);


                    TopicDao.submitTopic(PublishNoteActivity.this, req, new BaseCallBack<SubmitTopicRes>() {
                        @Override
                        public void onSuccess(SubmitTopicRes res) {
                            showToast(getString(R.string.publish_success));
                            Intent intent = new Intent();
                            // The caller receives selectModuleId under ID; in mode 0 this is the
                            // value init set, while the request used 5.
                            intent.putExtra("ID", selectModuleId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
        // Mode 0 hides the module row, the title row and the card layout, matching the fields the
        // publish check skips in that mode.
        ll_module.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        ll_title.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        mine_left_card_layout.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        return getString(flag == 0 ? R.string.pub_clues_business : R.string.publish_note);
    }

    private void showDialog(final String title, final String html, final String et_min, final String et_max, final String adress) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PublishNoteActivity.this, R.style.DialogStyle);
        final AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_creation);
        mAlertDialog.getWindow().setLayout(BaseUtil.dip2px(PublishNoteActivity.this, 330.0F), BaseUtil.dip2px(PublishNoteActivity.this, 230.0F));
        TextView dialog_title = (TextView) mAlertDialog.findViewById(R.id.dialog_title);

        if (flag == 0) {
        }
        dialog_title.setText(R.string.article_setting);
        final Button btn = (Button) mAlertDialog.findViewById(R.id.tv_submit);
        final EditText ed_dialog = (EditText) mAlertDialog.findViewById(R.id.ed_dialog);
        RadioGroup dialog_rg = (RadioGroup) mAlertDialog.findViewById(R.id.dialog_rg);
        dialog_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                switch (id) {
                    case R.id.radButton_no:
                        cost = 0;
                        ed_dialog.setVisibility(View.GONE);
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.radButton_get:
                        cost = 1;
                        ed_dialog.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radButton_intimate:
                        cost = 2;
                        ed_dialog.setVisibility(View.GONE);
                        if (mAlertDialog.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && mAlertDialog.getCurrentFocus() != null) {
                            inputMethodManager.hideSoftInputFromWindow(mAlertDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String ed_num = ed_dialog.getText().toString();

                if (cost == 1 && TextUtils.isEmpty(ed_num)) {
                    showToast(ed_dialog.getHint());
                }
                else {
                    SubmitTopicReq req = new SubmitTopicReq();
                    req.setModuleId(flag == 0 ? 5 : selectModuleId);
                    req.setStartTime(et_min);
                    req.setEndTime(et_max);
                    req.setAddress(adress);
                    req.setTitle(flag == 0 ? getString(R.string.clues_business) : title);
                    req.setCover(img_url);
                    req.setContent(html);
                    req.setCost(cost);
                    req.setCoin(ed_num);

                    TopicDao.submitTopic(PublishNoteActivity.this, req, new BaseCallBack<SubmitTopicRes>() {
                        @Override
                        public void onSuccess(SubmitTopicRes res) {
                            Intent intent = new Intent();
                            intent.putExtra("ID", selectModuleId);
                            setResult(RESULT_OK, intent);
                            mAlertDialog.dismiss();
                            finish();
                        }
                    });
                }
            }
        });
        ImageView img_close = (ImageView) mAlertDialog.findViewById(R.id.img_dimss);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
    }

    @Override
    protected void init() {
        // Defaults to 1 when the ID extra is absent. Ids 0, 1, 3 and 6 all collapse to 1, so an
        // incoming ID of 3 opens with module 1 selected.
        selectModuleId = getIntent().getIntExtra("ID", 1);
        if (selectModuleId == 0 || selectModuleId == 1 || selectModuleId == 6 || selectModuleId == 3) {
            selectModuleId = 1;
        }
        moduleList = (List<ModuleList>) getIntent().getSerializableExtra("OBJ_LIST");
        if (moduleList != null && !moduleList.isEmpty()) {
            // An Iterator is used so entries can be removed during the walk without a
            // ConcurrentModificationException.
            Iterator<ModuleList> iterator = moduleList.iterator();
            while (iterator.hasNext()) {
                int moduleId = iterator.next().getId();
                if (moduleId == 0 || moduleId == 6 || moduleId == 5 || moduleId == 4) {
                    iterator.remove();
                }
            }
            // Sized after filtering so names line up with moduleList positions. The label shows
            // the name whose id equals selectModuleId and stays unchanged when no module matches.
            nameList = new String[moduleList.size()];
            for (int i = 0; i < moduleList.size(); i++) {
                ModuleList module = moduleList.get(i);
                nameList[i] = module.getName();
                if (selectModuleId == module.getId()) {
                    switchModule(module.getName());
                }
            }
        }
        ed_article_content.setPlaceholder(getString(R.string.please_enter_the_text));
        // The formatting bar appears only while the editor has focus and hides again when focus
        // leaves.
        ed_article_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    select_recheditext_style.setVisibility(View.VISIBLE);
                    // Measuring with UNSPECIFIED specs gives the bar's natural height even though
                    // it was GONE until the line above and has not been laid out yet.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    select_recheditext_style.measure(w, h);
                    int height = select_recheditext_style.getMeasuredHeight();
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) ed_article_content.getLayoutParams();
                    // The bottom margin equals the bar height so the editor's last lines are not
                    // hidden under it; each side gets 10dp.
                    p.setMargins(DeviceUtils.dp2px(PublishNoteActivity.this, 10), 0, DeviceUtils.dp2px(PublishNoteActivity.this, 10), height);
                    ed_article_content.requestLayout();
                } else {
                    select_recheditext_style.setVisibility(View.GONE);
                }
            }
        });
        initOnclick();
    }

    @Override
    protected void loadData() {

    }

    /**
     * id 1 is the start field and id 2 the end field. The picker opens on the date already in that
     * field, or on today when the field is empty.
     */
    private void setDate(final int id) {
        String max_str_et = et_max_years.getText().toString();
        String min_str_et = et_min_years.getText().toString();
        if (id == 1) {
            if (!TextUtils.isEmpty(min_str_et)) {
                // The text is yyyy-MM-dd, as onDateSet writes it, so split yields year, month and
                // day. A month part of 03 becomes 2 because Calendar months are 0-based.
                String[] split = min_str_et.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]) - 1;
                day = Integer.parseInt(split[2]);
            } else {
                Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }
        } else if (id == 2) {
            if (!TextUtils.isEmpty(max_str_et)) {
                String[] split = max_str_et.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]) - 1;
                day = Integer.parseInt(split[2]);
            } else {
                Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }
        }
        DoubleDatePickerDialog pickerDialog = new DoubleDatePickerDialog(PublishNoteActivity.this, 3, new DoubleDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                // The callback month is 0-based again and the pattern prints it 1-based, so month
                // 2 is written as 03 and parses back the same way.
                Calendar c = Calendar.getInstance();
                c.set(startYear, startMonthOfYear, startDayOfMonth);
                c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                simpleDateFormat.setTimeZone(c.getTimeZone());
                String date = simpleDateFormat.format(c.getTime());
                // The id captured from setDate picks the field that receives the text, so each
                // dialog only writes its own field.
                if (id == 1) {
                    et_min_years.setText(date);
                } else if (id == 2) {
                    et_max_years.setText(date);
                }
            }
        }, year, month, day, true);
        pickerDialog.show();
    }

    /**
     * Follows selectImgType: 0 creates a new file under the image path and opens the camera on it,
     * and 1 opens the album. Any other value does nothing.
     */
    private void toOperate() {
        if (selectImgType == 0) {
            tempFile = new File(BaseSystem.getImgPath(), BaseSystem.getPhotoFileName());
            BaseSystem.jumpToSysCamera(PublishNoteActivity.this, tempFile);
        } else if (selectImgType == 1) {
            BaseSystem.jumpToSysAlbum(PublishNoteActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code of the latest source choice is handled. checkIsOpenPermission judges the
        // grant results before the camera or album opens.
        if (requestCode == selectImgType) {
            boolean isOpenPermission = PermissionUtil.checkIsOpenPermission(this, requestCode, permissions, grantResults);
            if (isOpenPermission) {
                toOperate();
            }
        }
    }

    /**
     * Uploads one compressed file under the meta name avatar and routes the returned URL by
     * select_flag. A missing file shows the file toast without any request.
     */
    private void uploadImg(final File file) {
        if (file.exists()) {
            showProgress();
            MultiUploadReq req = new MultiUploadReq();
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            req.setMate("avatar");
            req.setFileList(fileList);
            CommonDao.upload(this, req, new BaseCallBack<UploadRes>() {
                @Override
                public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                    hideProgress();

                    if (failCount > 1) {
                        failCount = 0;
                        super.onFailure(baseActivity, code, errorMsg);
                    } else {
                        failCount++;
                        // The retry calls uploadImg again, which shows the progress that was just
                        // hidden.
                        uploadImg(file);
                    }
                }

                @Override
                public void onSuccess(UploadRes res) {
                    failCount = 0;
                    // Deletes the compressed copy written by startCompressImg once the upload
                    // succeeds.
                    if (file.exists()) {
                        file.delete();
                    }
                    hideProgress();
                    List<Attachment> attachments = res.getAttachments();
                    if (attachments != null && !attachments.isEmpty()) {
                        // Only the first attachment is used, since exactly one file was sent.
                        String url = attachments.get(0).getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // select_flag 1 keeps the URL for the request's cover and shows it; 2
                            // inserts the image into the editor body.
                            if (select_flag == 1) {
                                img_url = url;
                                ImageUtil.showImg(img_cover, url);
                            } else if (select_flag == 2) {
                                img_content = url;
                                ed_article_content.insertImage(img_content, "oliup app");

                            }

                        } else {
                            // An empty URL and an empty attachment list both show the same file
                            // toast.
                            showToast(R.string.fail_file_no_exist);
                        }
                    } else {
                        showToast(R.string.fail_file_no_exist);
                    }
                }
            });
        } else {
            showToast(R.string.fail_file_no_exist);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // Below API 19 the returned Uri is used as is. From 19 on, it is resolved
                        // to a file path and wrapped back into a file Uri before cropping.
                        if (Build.VERSION.SDK_INT < 19) {
                            photoUri = data.getData();
                        } else {
                            String pathFromURI = BaseSystem.getRealPathFromURI(this, data.getData());
                            photoUri = Uri.fromFile(new File(pathFromURI));
                        }
                        if (photoUri != null) {
                            // jumpToCropPhoto returns the Uri the crop is tied to, and
                            // startCompressImg reads it when 103 arrives.
                            photoUri = BaseSystem.jumpToCropPhoto(PublishNoteActivity.this, photoUri, 103);
                        }
                    }
                    break;
                case 101:
                    // Without the file set in toOperate there is nothing to crop, so the result is
                    // dropped.
                    if (tempFile == null) {
                        break;
                    }
                    photoUri = Uri.fromFile(tempFile);
                    // Camera crops come back as 102, which tells startCompressImg to read the Uri
                    // path directly.
                    photoUri = BaseSystem.jumpToCropPhoto(PublishNoteActivity.this, photoUri, 102);
                    break;

                case 102:
                case 103:
                    startCompressImg(requestCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves the cropped image path, compresses it on a new thread, then hands the result to
     * uploadImg on the UI thread.
     */
    private void startCompressImg(int requestCode) {
        // 跳转相机页获得的图片路径
        String s = requestCode == 102
                ? photoUri.getPath()
                : BaseSystem.getRealPathFromURI(this, photoUri);
        showProgress(getString(R.string.uploading_img), true, true);
        final String localPath = s;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // outFile stays null for an empty path, a missing file or an IOException; in each
                // case the UI step shows the compress-failure toast.
                File outFile = null;
                try {
                    if (!TextUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            // The output name comes from getPhotoFileName applied to the source
                            // path, placed under the app's image path.
                            String outFilePath = BaseSystem.getImgPath() + File.separator + BaseSystem.getPhotoFileName(localPath);
                            ImageFactory.compressAndGenImage(localPath, outFilePath,
                                    1024.0, true);
                            outFile = new File(outFilePath);
                            Logger.i(outFilePath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    outFile = null;
                }
                final File finalOutFile = outFile;
                // Views and the progress dialog belong to the main thread, so the outcome is
                // posted back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        if (finalOutFile == null) {
                            showToast(R.string.fail_compress_img);
                        } else {
                            uploadImg(finalOutFile);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Binds each button of the formatting bar to one RichEditor command.
     */
    private void initOnclick() {
        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.undo();
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.redo();
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setBold();
            }
        });

        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setItalic();
            }
        });

        findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setSubscript();
            }
        });

        findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setSuperscript();
            }
        });

        findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setStrikeThrough();
            }
        });


        findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setUnderline();
            }
        });

        findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setHeading(1);
            }
        });

        findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setHeading(2);
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setHeading(3);
            }
        });

        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setHeading(4);
            }
        });

        findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setHeading(5);
            }
        });

        findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setHeading(6);
            }
        });

        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            // Each color listener keeps its own flag: the first click sets red, the next black,
            // and they alternate from then on.
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                ed_article_content.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
            // Same toggle for the background: yellow first, then transparent, and so on.
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                ed_article_content.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setIndent();
            }
        });

        findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setOutdent();
            }
        });

        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setAlignLeft();
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setAlignCenter();
            }
        });

        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setAlignRight();
            }
        });

        findViewById(R.id.action_blockquote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setBlockquote();
            }
        });

        findViewById(R.id.action_insert_bullets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setBullets();
            }
        });

        findViewById(R.id.action_insert_numbers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.setNumbers();
            }
        });

        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the upload for the editor body, so the uploaded URL is inserted into the
                // text and not used as the cover.
                select_flag = 2;
                showSelectDialog();
            }
        });

        findViewById(R.id.action_insert_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a dialog with name and address fields; the right button inserts the link
                // and closes the dialog.
                final MyDialog myDialog = new MyDialog(PublishNoteActivity.this);
                myDialog.setCustomView(R.layout.dialog_insert_linke_editext);
                final EditText ed_link_name = (EditText) myDialog.findViewById(R.id.ed_link_name);
                final EditText ed_link_adress = (EditText) myDialog.findViewById(R.id.ed_link_adress);
                myDialog.setTitle(getString(R.string.tv_add_linke));
                myDialog.setRightButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String link_name = ed_link_name.getText().toString();
                        String link_adress = ed_link_adress.getText().toString();
                        // insertLink takes the address first and the shown name second.
                        ed_article_content.insertLink(link_adress, link_name);
                        myDialog.dismiss();

                    }
                });
                myDialog.show();
            }
        });

        findViewById(R.id.action_insert_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_article_content.insertTodo();
            }
        });
    }
}
