/*
 * Checks the UI-facing calls against Robolectric shadows after startGame: the exit dialog, the
 * channel's UI adapter, toasts, alerts, progress dialogs, the share chooser, the store review
 * page, the device id and the version. Tests call idle before reading a shadow so that whatever a
 * call posted to the main looper has run. Without that, the dialog or toast may not exist yet.
 */
package com.drateno;

import static com.drateno.sdkManager.Yodo1SdkManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.helper.Yodo1UIHelper;
import com.drateno.sdk.adapter.ChannelAdapterFactory;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.drateno.sdkManager.Yodo1SdkManager;
import com.drateno.sdkManager.yodo1Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenTest extends SdkTestBase {

    @Test
    public void exitDialogAnswersConfirmAndCancel() throws Exception {
        yodo1Activity activity = startGame(PARAMS);
        List<Integer> statuses = new ArrayList<>();
        // Each pass opens a new exit dialog and clicks one button, first positive, then negative.
        // The callback records one status per click, in that order.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Yodo1UIHelper.getInstance().exit(activity, (status, error, msg) -> statuses.add(status));
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle();
        }
        assertEquals(Arrays.asList(ChannelSDKCallback.STATUS_SUCCESS, ChannelSDKCallback.STATUS_CANCEL), statuses);
        // With all channel adapters removed, neither exit nor moreGame reaches the callback, so
        // the status count stays at 2.
        ChannelAdapterFactory.getInstance().getAllChannelAdapter().clear();
        Yodo1UIHelper.getInstance().exit(activity, (status, error, msg) -> statuses.add(status));
        Yodo1UIHelper.getInstance().moreGame(activity);
        assertEquals(2, statuses.size());
    }

    @Test
    public void channelUiShowsLogoAndKeepsFloatFlag() throws Exception {
        yodo1Activity activity = startGame(PARAMS);
        // The UI adapter belongs to the channel whose code Yodo1Builder reports.
        UIAdapterBase ui = ChannelAdapterFactory.getInstance()
                .getChannelAdapter(Yodo1Builder.getInstance().getChannelCode()).getUIAdapter();
        FrameLayout layout = new FrameLayout(activity);
        // Showing the logo adds exactly one ImageView child to the layout passed in.
        ui.showChannelLogo(activity, layout, "logo");
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof ImageView);
        // The flag given to onShow is what isShowFloatButton later returns, checked for both true
        // and false.
        ui.onShow(activity, true);
        assertTrue(ui.isShowFloatButton(activity));
        ui.onShow(activity, false);
        assertFalse(ui.isShowFloatButton(activity));
    }

    @Test
    public void popMessageShowsToast() throws Exception {
        startGame(PARAMS);
        // The method name is spelled PopMessgae in the manager. Both the text and the duration
        // reach the toast.
        PopMessgae("hello", Toast.LENGTH_LONG);
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void showAlertShowsTitleTextAndClosingButton() throws Exception {
        startGame(PARAMS);
        // showAlert takes the title, the message and the single button text, and that button
        // closes the dialog.
        showAlert("Title", "Text", "OK");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Text", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsAndDismisses() throws Exception {
        startGame(PARAMS);
        Yodo1SdkManager manager = new Yodo1SdkManager();
        // The dialog is later dismissed through this same instance, since dismissProgressDialog is
        // an instance method.
        manager.Initialize();
        showProgressDialog("Loading");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        // ProgressDialog extends AlertDialog, so the cast gives the shadow that exposes the
        // message.
        assertEquals("Loading", shadowOf((AlertDialog) dialog).getMessage().toString());
        manager.dismissProgressDialog();
        idle();
        assertFalse(dialog.isShowing());
        // Shows and dismisses from a second thread, the way calls arrive from outside the main
        // thread. After join and idle, the first dialog must still be closed.
        Thread unity = new Thread(() -> {
            showProgressDialog("Saving");
            manager.dismissProgressDialog();
        });
        unity.start();
        unity.join();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareIntentStartsChooserWithTextAndImage() throws Exception {
        yodo1Activity activity = startGame(PARAMS);
        // A three-byte temporary file is shared twice: first under a path that does not exist,
        // then under its real path.
        File image = File.createTempFile("shot", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        for (String path : new String[]{image.getPath() + ".missing", image.getPath()}) {
            ShareIntent("text", "subject", "Share", path);
            idle();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text", share.getStringExtra(Intent.EXTRA_TEXT));
            boolean exists = path.equals(image.getPath());
            assertEquals(exists ? "image/*" : "text/plain", share.getType());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(exists ? "content" : null, stream == null ? null : stream.getScheme());
            if (exists) {
                // Reading through the content resolver shows that the URI serves the file's own
                // bytes.
                assertArrayEquals(new byte[]{1, 2, 3}, activity.getContentResolver().openInputStream(stream).readAllBytes());
            }
        }
    }

    @Test
    public void reviewPageOpensPlayStore() throws Exception {
        yodo1Activity activity = startGame(PARAMS);
        // Expects an ACTION_VIEW intent whose data is the store details page for the app's
        // package.
        OpenReviewPageInPlayStore();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.drateno.rod", intent.getDataString());
    }

    @Test
    public void deviceIdIsStableAndVersionComesFromManifest() throws Exception {
        startGame(PARAMS);
        String id = GetDeviceId();
        // The id is non-empty and the same on a second call. The version name and code are those
        // declared for the test app.
        assertFalse(id.isEmpty());
        assertEquals(id, GetDeviceId());
        assertEquals("1.0", GetVersionName());
        assertEquals(1, getVersionCode());
    }
}
