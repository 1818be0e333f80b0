/*
 * Wraps an editor's InputConnection so that content committed by an input method is turned into a
 * clip-based payload and handed to ContentCommitter together with the handler's host. When the
 * committer returns null, the content counts as consumed; otherwise the call falls through to the
 * wrapped connection.
 */
package app.result;

import app.input.ContentCommitter;
import app.input.ContentInfoBuilder;
import app.input.ContentInfoBuilderCompat;
import app.input.ContentPayload;
import app.input.DriverStore;

import k.w_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    /**
     * Only its host is used, cast to w_2 for ContentCommitter.
     */
    public final ActivityResultHandler handler;

    public ContentCommitConnection(InputConnection inputConnection, ActivityResultHandler handler) {
        super(inputConnection, false);
        this.handler = handler;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        Bundle bundle2;
        DriverStore inputContentInfoCompat =
                inputContentInfo == null ? null : new DriverStore(
                        6, new DriverStore(5, inputContentInfo));
        ActivityResultHandler activityResultHandler = this.handler;
        // Bit 1 is InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION. Read access is
        // requested before the Uri is used, and if that request fails, the wrapped connection
        // handles the call instead.
        if ((i & 1) != 0) {
            try {
                ((InputContentInfo) ((DriverStore) inputContentInfoCompat.value).value)
                        .requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e);
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo inputContentInfo2 =
                    (InputContentInfo) ((DriverStore) inputContentInfoCompat.value).value;
            // The caller's bundle is copied rather than changed, and the info object is attached
            // under the extra key so a receiver can reach it.
            bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfo2);
        } else {
            bundle2 = bundle;
        }
        DriverStore innerInfo = (DriverStore) inputContentInfoCompat.value;
        ClipData clipData = new ClipData(
                ((InputContentInfo) innerInfo.value).getDescription(),
                new ClipData.Item(((InputContentInfo) innerInfo.value).getContentUri()));
        ContentInfoBuilder contentInfoBuilder;
        // API 31 and above uses one builder and lower levels use the compat builder; both receive
        // the same clip, source, link Uri and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            contentInfoBuilder = new DriverStore(clipData, 2);
        } else {
            ContentInfoBuilderCompat builderCompat = new ContentInfoBuilderCompat();
            contentInfoBuilder = builderCompat;
            builderCompat.clip = clipData;
            builderCompat.source = 2;
        }
        contentInfoBuilder.setLinkUri(((InputContentInfo) innerInfo.value).getLinkUri());
        contentInfoBuilder.setExtras(bundle2);
        ContentPayload payload = contentInfoBuilder.build();
        // A null return means the payload was consumed, so true is returned without calling the
        // wrapped connection.
        if (ContentCommitter.commit((w_2) activityResultHandler.host, payload) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
