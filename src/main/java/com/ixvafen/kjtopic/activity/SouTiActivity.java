/*
 * Photo-search screen that starts the camera as soon as it is set up, sends the photo to a crop
 * activity, then passes the cropped file's path to SoutiPresenter and loads the matching questions
 * into the list. photoUri carries state across these steps. useCamera sets it, the capture result
 * replaces it with a file URI of picPath, and the crop result reads it again. Request codes 10001
 * (capture) and 10010 (crop) tie each result in onActivityResult to its step. Tapping a result
 * opens LianXiActivitys on that question, unless the model's count check fails, in which case a
 * dialog offers RechargeActivity.
 */
package com.ixvafen.kjtopic.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixvafen.kjtopic.R;
import com.ixvafen.kjtopic.adapter.SouTiAdapter;
import com.ixvafen.kjtopic.base.BaseApp;
import com.ixvafen.kjtopic.base.RecycleViewActivity;
import com.ixvafen.kjtopic.beans.EveryBean;
import com.ixvafen.kjtopic.presenter.SoutiPresenter;
import com.ixvafen.kjtopic.utils.ActivityUtil;
import com.ixvafen.kjtopic.utils.ToolsUtils;

import java.io.File;
import java.util.ArrayList;

public class SouTiActivity extends RecycleViewActivity<SoutiPresenter, SouTiAdapter, EveryBean> {
    public File file;
    /**
     * Filesystem path of the captured photo, read from the MediaStore DATA column when the camera
     * returns; it stays null if that query gives no cursor.
     */
    private String picPath;
    /**
     * Set in useCamera to the empty MediaStore row the camera writes into, replaced by a file URI
     * of picPath before cropping, and read after cropping to find the file for the presenter.
     */
    private Uri photoUri;
    private static final int PERMISSIONS_FOR_TAKE_PHOTO = 10;
    @Bind(R.id.iv_kong)
    ImageView iv_kong;
    @Bind(R.id.iv_kong2)
    ImageView iv_kong2;
    public ArrayList<EveryBean> list;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected SouTiAdapter provideAdapter() {
        return new SouTiAdapter(getContext());
    }

    @Override
    protected String provideTitle() { return "拍照搜题"; }

    @Override
    protected String provideButton() { return null; }

    @Override
    protected int provideContentViewId() { return R.layout.ui_activity_recycle_list; }

    @Override
    public SoutiPresenter createPresenter() { return new SoutiPresenter(); }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // iv_kong2 is made visible and handed to the presenter before any search runs.
        iv_kong2.setVisibility(View.VISIBLE);
        presenter.setIv_kong(iv_kong2);
        // Capture starts during setup, so the list stays empty until a photo has been taken and
        // cropped.
        useCamera();
    }

    @Override
    public void onItemClick(View view, int position) {
        // When getPower() is 0, the question opens only while getBar() does not exceed getNums();
        // e.g. bar 11 with nums 10 shows the limit dialog, while bar 10 opens the question.
        if (BaseApp.getModel().getPower() == 0) {
            if (BaseApp.getModel().getBar() > BaseApp.getModel().getNums()) {
                limit("你还未开通会员，已达到做题上限，是否前往开通会员？");
            } else {
                // Opens LianXiActivitys for the tapped item's topicId with type 5; the other
                // branch below builds the same intent.
                startActivity(new Intent(getContext(), LianXiActivitys.class).putExtra("title", "题目详情")
                        .putExtra("topicId", adapter.mData.get(position).topicId).putExtra("type", 5));
            }
        } else {
            startActivity(new Intent(getContext(), LianXiActivitys.class).putExtra("title", "题目详情")
                    .putExtra("topicId", adapter.mData.get(position).topicId).putExtra("type", 5));
        }
    }

    /**
     * Builds a non-cancelable dialog with the given message; both buttons share listener, which
     * tells them apart by which.
     */
    public void limit(String paramString) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setTitle("系统提示");
        dialog.setCancelable(false);
        dialog.setMessage(paramString);
        dialog.setButton("前往充值", listener);
        dialog.setButton2("返回", listener);
        dialog.show();
    }

    /**
     * setButton registers the positive button and setButton2 the negative one, so only the first
     * leads to RechargeActivity; the second just lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    startActivity(RechargeActivity.class);
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Capture step: the camera wrote into photoUri, so the MediaStore row behind it is queried
        // for its DATA column to learn the file path.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(photoUri, proj, null, null, null);
            // 若该文件存在
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                cursor.moveToFirst();
                picPath = cursor.getString(column_index);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    cursor.close();
                }
            }
            // Only .png, .PNG, .jpg or .JPG paths go on to cropping; e.g. a .jpeg path or a null
            // path ends the flow with nothing loaded.
            if (picPath != null && (picPath.endsWith(".png") || picPath.endsWith(".PNG") || picPath.endsWith(".jpg")
                    || picPath.endsWith(".JPG"))) {
                photoUri = Uri.fromFile(new File(picPath));
                // Above Marshmallow, cropForN builds a content URI for the crop intent; older
                // versions pass the file URI straight to startPhotoZoom.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    cropForN(picPath,10010);
                }else{
                    startPhotoZoom(photoUri, 10010);
                }
            }
        }else if(requestCode==10010 && resultCode==RESULT_OK){
            // Crop step: both crop helpers use their input URI as EXTRA_OUTPUT, so photoUri now
            // points at the cropped image, whose real path goes to the presenter before the list
            // is loaded with arguments 1 and 100.
            String pic = ToolsUtils.getRealFilePath(getContext(),photoUri);
            presenter.setPic(pic);
            presenter.getList(rootView,1,100);
        }
    }

    /**
     * Use Camera
     */
    private void useCamera() {
        // Without mounted external storage no capture starts and only a toast appears, so the list
        // stays empty.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted first so the camera has a content URI to write
            // the full-size photo to through EXTRA_OUTPUT.
            photoUri = getContext().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getImageByCamera
                    .putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(getImageByCamera, 10001);
        } else {
            ToolsUtils.toast(getContext(), "手机未插入内存卡");
        }
    }


    /**
     * Crop for older versions: source and output are the same URI, so the cropped JPEG replaces
     * the photo, and return-data false keeps the bitmap out of the result intent; the result comes
     * back under request code i.
     */
    private void startPhotoZoom(Uri uri, int i) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//设置输出格式
        intent.putExtra("noFaceDetection", true);//设置是否识别图像中的人脸
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, i);
    }

    /**
     * 提供Android N裁剪
     */
    private void cropForN(String path,int i) {
        // Same crop extras as startPhotoZoom, but the file is first turned into a MediaStore
        // content URI, because newer versions reject file URIs passed to other apps.
        File takePhotoFile = new File(path);
        // 1. 获取file文件所对应的uri
        Uri fileUri = getImageContentUri(takePhotoFile);
        // 2. 创建intent
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri, "image/*");
        // 3. 进行一些参数设置
        // 设置裁剪
        intent.putExtra("crop", "true");
        // 是否需要自动缩放
        intent.putExtra("scale", true);
        // 设置为不返回数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        // 4. 开始裁剪
        startActivityForResult(intent, i);
    }

    /**
     * 创建Android N所需的uri
     */
    private Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // When no row matches, the cursor is still closed; an existing file then gets a new
            // row inserted and that row's URI returned, and a missing file gives null.
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
