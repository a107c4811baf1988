/*
 * Builds a three-row dialog in code (camera, album, cancel) and pins it to the bottom of the
 * screen at full width. Choosing camera or album starts another activity for a result, so this
 * fragment must stay attached until onActivityResult runs. That result becomes a file in the app's
 * picture directory: the camera's returned bitmap is written out, or the picked content stream is
 * copied byte for byte. When the file exists, its absolute path goes to the callback given to
 * setCallBack, and the dialog is dismissed whatever the outcome.
 */
package com.meltanix.xunjian.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltanix.xunjian.common.Constant;
import com.meltanix.xunjian.common.utils.ToastUtil;
import com.torderex.toolslibrary.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 底部选择框：拍照或从相册选择图片，得到图片文件后通过回调返回其绝对路径
 */
public class GetPhotoFragment extends DialogFragment implements View.OnClickListener {

    /**
     * View ids for the three rows; onClick switches on them, so they must stay distinct.
     */
    private static final int ID_CAMERA = 1;
    private static final int ID_ALBUM = 2;
    private static final int ID_CANCEL = 3;

    /**
     * May be null, in which case a finished photo file is still written but nobody is told its
     * path.
     */
    private GetPhotoCallBack mCallBack;

    public void setCallBack(GetPhotoCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        // Rows are stacked top to bottom in the order they are added below.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(makeItem(context, "拍照", ID_CAMERA));
        root.addView(makeItem(context, "从相册选择", ID_ALBUM));
        root.addView(makeItem(context, "取消", ID_CANCEL));
        return root;
    }

    private TextView makeItem(Context context, String text, int id) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        // Converts 15 dp of vertical padding to pixels, truncated: at density 2.0 this is 30 px
        // above and below the text.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because a window feature must be set before the dialog receives its
        // content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 显示在屏幕底部，宽度占满
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case ID_CAMERA:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                start(intent, Constant.CAMERA_REQUEST_CODE);
                break;
            case ID_ALBUM:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                start(intent, Constant.ALBUM_REQUEST_CODE);
                break;
            // The cancel row, and any other id, just closes the dialog.
            default:
                dismiss();
                break;
        }
    }

    /**
     * 等待结果时只隐藏对话框，Fragment要留着接收onActivityResult
     */
    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            getDialog().hide();
        } catch (ActivityNotFoundException e) {
            // No installed app handles the intent, so no result will ever arrive; the dialog is
            // closed instead of being left hidden.
            ToastUtil.show(getActivity(), "没有可用的应用");
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null for a cancelled or failed pick, missing data, an unknown request code or a
        // failed write, and then the callback is skipped.
        String path = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == Constant.CAMERA_REQUEST_CODE) {
                // 没有指定输出文件时，相机在"data"里返回图片
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    String dir = getPhotoDir();
                    String name = FileUtils.makePhotoName();
                    // getPhotoDir ends with a separator, so dir + name is a full file path; it is
                    // kept only when the write reports success.
                    if (FileUtils.writeBitmapToFile(dir, name, bitmap)) {
                        path = dir + name;
                    }
                }
            } else if (requestCode == Constant.ALBUM_REQUEST_CODE && data.getData() != null) {
                // For a gallery pick, the chosen image arrives as a content Uri in the intent's
                // data.
                path = copyToFile(data.getData());
            }
        }
        // Reports only a path whose file is actually on disk.
        if (path != null && new File(path).exists() && mCallBack != null) {
            mCallBack.getPath(path);
        }
        // Allows state loss because this can run while the host activity is coming back from the
        // other app, when a plain dismiss could throw after its state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * 相册返回的是content地址，复制成本应用目录下的文件
     */
    private String copyToFile(Uri uri) {
        // A freshly generated name, so each pick gets its own file rather than overwriting an
        // earlier one.
        String path = getPhotoDir() + FileUtils.makePhotoName();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                // Without a stream there is nothing to copy; returning null means the callback
                // will not fire.
                return null;
            }
            out = new FileOutputStream(path);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return path;
        } catch (IOException e) {
            // Any I/O failure during open or copy yields null, so no path is reported.
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * 本应用的图片目录（不需要存储权限），以分隔符结尾
     */
    private String getPhotoDir() {
        // App-specific external pictures directory; it is null when external storage is
        // unavailable, and the internal cache directory is used instead.
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getActivity().getCacheDir();
        }
        // Creates the directory if it is missing; the result is not checked.
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Receives the absolute path of an image file that exists at the time of the call.
     */
    public interface GetPhotoCallBack {
        void getPath(String path);
    }
}
