/*
 * Drives the search-by-photo and question-upload screens and checks their results against
 * AppHost.server.store. A search replaces the media store with the Photos provider, signs in and
 * opens the search screen. It then answers the camera intent and the crop intent, in that order.
 * Upload tests fill the form through type and pick and read the stored row back. The answer helper
 * links these steps: it takes the newest intent of an action out of AppHost.outside and feeds
 * RESULT_OK to the front screen, so each camera or picker step must already have been started when
 * it is answered.
 */
package com.ixvafen.kjtopic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvafen.kjtopic.activity.ChuanTiActivity;
import com.ixvafen.kjtopic.activity.DaTiKaActivity;
import com.ixvafen.kjtopic.activity.EditTextActivity;
import com.ixvafen.kjtopic.activity.FengFuActivity;
import com.ixvafen.kjtopic.activity.LianXiActivitys;
import com.ixvafen.kjtopic.activity.MainActivity;
import com.ixvafen.kjtopic.activity.SouTiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Search by photo, uploading a question, and the screens nothing opens. */
public class QuestionToolsTest extends AppHost {
    /** The phone's media store as the camera leaves it: every row is the photo at path. */
    public static class Photos extends ContentProvider {
        /**
         * Set by search before the provider is registered. Every query row carries this path, so
         * whatever image the screen looks up resolves to the chosen test picture.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The two columns are DATA for the file path and _ID fixed at 1. A lookup by the id
            // insert hands out gets the same single row as any other query.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{path, 1});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert claims id 1 without keeping the values. A screen that inserts an image
            // and then queries it back lands on the row built by query.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is stored, so deletes here and updates below report zero rows touched.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A copy of a picture of the server's data, as a file on the phone. */
    static File picture(String name) throws Exception {
        // The suffix keeps the source name and its extension, so "q1.png" becomes
        // pic<random>_q1.png. REPLACE_EXISTING is needed because createTempFile has already made
        // an empty file there, and Files.copy would otherwise throw FileAlreadyExistsException.
        File file = File.createTempFile("pic", "_" + name);
        Files.copy(new File("stubs/data/uploads/" + name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Answers the newest outside intent of the action, started for a result by the front screen. */
    static void answer(String action, Intent data) {
        Intent request = null;
        // The loop never breaks. When several intents share the action, the last one in the list
        // wins.
        for (Intent i : AppHost.outside) {
            if (action.equals(i.getAction())) {
                request = i;
            }
        }
        assertTrue("no " + action, request != null);
        // The request is removed before it is answered, so it can't be answered twice and a later
        // answer for the same action finds the next one.
        AppHost.outside.remove(request);
        // receiveResult finds the request code from the intent the activity was started with,
        // which is why the Intent taken from the list is passed and not a new one.
        shadowOf(AppHost.current()).receiveResult(request, Activity.RESULT_OK, data);
        AppHost.run(500);
    }

    static void type(int id, String text) {
        ((EditText) AppHost.current().findViewById(id)).setText(text);
    }

    /** Picks a picture for the slot behind the view id through the picture picker. */
    static void pick(int id, File file) {
        // The click is expected to start an ACTION_GET_CONTENT intent for a result; if it did not,
        // answer fails with "no android.intent.action.GET_CONTENT".
        AppHost.click(id);
        answer(Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(file)));
    }

    static SouTiActivity search(File photo) {
        // Mounted storage, the photo path and the provider under the "media" authority must all be
        // in place before the search tile is clicked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Photos.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Photos.class, "media");
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_souti);
        SouTiActivity souti = AppHost.until(SouTiActivity.class);
        AppHost.run(300);
        // The capture is answered first, then the crop request, which must exist by then. Both
        // results carry no data, so the picture reaches the screen only through the Photos
        // provider.
        answer("android.media.action.IMAGE_CAPTURE", new Intent());
        answer("com.android.camera.action.CROP", new Intent());
        return souti;
    }

    @Test
    public void photoSearchListsTheMatchingQuestionAndOpensIt() throws Exception {
        SouTiActivity souti = search(picture("q1.png"));
        RecyclerView list = (RecyclerView) souti.findViewById(R.id.recycle_view);
        AppHost.run(500);
        TextView first = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        // The first row is the 1-based index, a dot, then the title of the stored question with
        // topicId "1".
        assertEquals("1." + AppHost.server.store.find("questions", "topicId", "1").get("title").getAsString(), first.getText().toString());
        // Tapping the row opens a practice screen with one page, and its intent carries topicId
        // "1".
        PracticeEntryTest.tap(souti, 0);
        assertEquals(1, PracticeEntryTest.pages(LianXiActivitys.class, 5));
        assertEquals("1", AppHost.current().getIntent().getStringExtra("topicId"));
    }

    @Test
    public void photoSearchOpensOnceTheCameraIsAllowed() {
        MainActivity main = AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        // The camera is denied first, so the search tile asks for the permission instead of
        // opening the screen.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.CAMERA);
        AppHost.click(R.id.ll_souti);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        // Each entry of the result array is 0, PackageManager.PERMISSION_GRANTED. The search
        // screen opens only after this call, so the grant is acted on in the callback.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});
        AppHost.until(SouTiActivity.class);
    }

    @Test
    public void photoSearchResultsAreBehindTheFreeTierGate() throws Exception {
        // Setting bar to 21 on member 1 before the search makes tapping a result offer the upgrade
        // rather than open the question.
        AppHost.server.store.find("users", "memberId", 1).addProperty("bar", 21);
        SouTiActivity souti = search(picture("q1.png"));
        PracticeEntryTest.tap(souti, 0);
        PracticeEntryTest.upgradeOffered(SouTiActivity.class);
    }

    @Test
    public void uploadedQuestionIsStoredWithItsPictures() throws Exception {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_fengfu);
        AppHost.until(ChuanTiActivity.class);
        AppHost.click(R.id.iv_more);
        // Item 1 of the type dialog switches the form to the multiple-choice type, which the
        // stored row later records as type 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppHost.run(300);
        assertEquals("多选题", ((TextView) AppHost.current().findViewById(R.id.tv_type)).getText().toString());
        type(R.id.et_content, "下列属于流动资产的有（　）。");
        type(R.id.et_a, "库存现金");
        File picture = picture("opt1.png");
        // Option B gets a picture instead of text. Its stored img path is fetched at the end and
        // compared byte for byte with this file.
        pick(R.id.iv_b, picture);
        type(R.id.et_c, "固定资产");
        type(R.id.et_d, "应收账款");
        // A, B and D are marked, and the server stores them joined as "A,B,D".
        AppHost.click(R.id.iv_select_a);
        AppHost.click(R.id.iv_select_b);
        AppHost.click(R.id.iv_select_d);
        type(R.id.et_jiexi, "固定资产属于非流动资产。");
        AppHost.click(R.id.tv_sure);
        // A successful upload returns to the main screen and shows the success toast checked next.
        AppHost.until(MainActivity.class);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = AppHost.server.store.find("uploads", "memberId", 1);
        assertEquals("下列属于流动资产的有（　）。", row.get("title").getAsString());
        assertEquals(1, row.get("type").getAsInt());
        assertEquals("A,B,D", row.get("anoption").getAsString());
        assertEquals("固定资产属于非流动资产。", row.get("answer").getAsString());
        // Four options come back. Index 0 holds A's text under writing and index 1 holds B's
        // picture path under img.
        JsonArray options = row.getAsJsonArray("option");
        assertEquals(4, options.size());
        assertEquals("库存现金", options.get(0).getAsJsonObject().get("writing").getAsString());
        String path = options.get(1).getAsJsonObject().get("img").getAsString();
        // TextUtil.getImagePaths turns the stored path into a URL the test can open. Equal bytes
        // show the picture was uploaded unchanged.
        try (InputStream in = new URL(com.ixvafen.kjtopic.utils.TextUtil.getImagePaths(path)).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), readAll(in));
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read never returns 0 for a non-empty buffer, so the loop ends only at end of stream,
        // when read returns -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void uploadFormRefusesWhatIsMissing() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        AppHost.click(R.id.ll_fengfu);
        AppHost.until(ChuanTiActivity.class);
        // Content and options A to C are filled but D is left empty, so the first refusal names
        // option D.
        type(R.id.et_content, "题目");
        type(R.id.et_a, "甲");
        type(R.id.et_b, "乙");
        type(R.id.et_c, "丙");
        AppHost.click(R.id.tv_sure);
        assertEquals("选项D不能为空", ShadowToast.getTextOfLatestToast());
        // D filled in and marked as the answer, then hidden with the option count: no answer among the shown rows
        type(R.id.et_d, "丁");
        AppHost.click(R.id.iv_select_d);
        AppHost.click(R.id.tv_three);
        AppHost.click(R.id.tv_sure);
        // The form refuses one thing at a time, and nothing is sent while any refusal applies.
        assertEquals("解析不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.et_jiexi, "解析");
        AppHost.click(R.id.tv_sure);
        assertEquals("答案不能为空", ShadowToast.getTextOfLatestToast());
        // Item 1 switches to the multiple-choice type. The refusal after marking means the marks
        // on the shown rows are still fewer than two.
        AppHost.click(R.id.iv_more);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppHost.click(R.id.iv_select_a);
        AppHost.click(R.id.iv_select_d);
        AppHost.click(R.id.tv_sure);
        assertEquals("多选题需选择两个或两个以上答案", ShadowToast.getTextOfLatestToast());
        // No refused attempt reached the server: the uploads table is empty and the form is still
        // in front.
        assertEquals(0, AppHost.server.store.table("uploads").size());
        assertEquals(ChuanTiActivity.class, AppHost.current().getClass());
    }

    @Test
    public void screensNothingOpensStartWithoutError() {
        AppHost.signIn(AppHost.MEMBER_TEL, AppHost.MEMBER_PASSWORD);
        // The card screen is started and finished once before the checked start. The checks below
        // therefore run on a second start, after the static DaTiKaActivity.datika list was filled
        // once.
        AppHost.start(new Intent(AppHost.app(), DaTiKaActivity.class)).finish();
        DaTiKaActivity card = (DaTiKaActivity) AppHost.start(new Intent(AppHost.app(), DaTiKaActivity.class));
        AppHost.run(300);
        assertTrue(AppHost.texts(card).contains("答题卡"));
        // opened a second time, the card still has its 100 cells
        assertEquals(100, DaTiKaActivity.datika.size());
        // EditTextActivity and FengFuActivity are started directly and checked only for one
        // heading text each.
        assertTrue(AppHost.texts(AppHost.start(new Intent(AppHost.app(), EditTextActivity.class))).contains("学历类型"));
        assertTrue(AppHost.texts(AppHost.start(new Intent(AppHost.app(), FengFuActivity.class))).contains("丰富题库"));
    }
}
