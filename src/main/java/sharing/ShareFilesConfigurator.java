/*
 * Fills in a share intent for a list of files: one file gives ACTION_SEND with a single stream
 * URI, and more than one gives ACTION_SEND_MULTIPLE with a URI list. Each file's URI comes from
 * FileUris.uriOf with the factory's file manager, and a failed result becomes null. The MIME type
 * and subject are set the same way in both cases.
 */
package sharing;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class ShareFilesConfigurator extends Lambda implements Function1 {

    public final List<File> files;
    public final String mimeType;
    public final String subject;
    public final ShareIntentFactory factory;


    public ShareFilesConfigurator(List<? extends File> list, String str, String str2, ShareIntentFactory intentFactory) {
        super(1);
        this.files = (List<File>) list;
        this.mimeType = str;
        this.subject = str2;
        this.factory = intentFactory;

    }


    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(intent, "$this$createIntent");

        List stream = this.files;

        // The threshold is more than one file, so an empty list also gets ACTION_SEND.
        intent.setAction(stream.size() > 1 ? "android.intent.action.SEND_MULTIPLE" : "android.intent.action.SEND");
        intent.setType(this.mimeType);
        intent.putExtra("android.intent.extra.SUBJECT", this.subject);

        Object obj2;
        if (stream.size() > 1) {

            ArrayList uris;

            uris = new ArrayList();


            for (File file : (List<File>) stream) {
                Object f = FileUris.uriOf(this.factory.fileManager, file);
                // Failed files are dropped rather than failing the share: three files with one
                // failure give a two-URI list.
                if (f instanceof Result.Failure) {
                    f = null;
                }

                Uri uri = (Uri) f;
                if (uri != null) {
                    uris.add(uri);
                }
            }

            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<>(uris));
        } else {
            Object single = CollectionsKt.firstOrNull(stream);
            if (single != null) {
                Object f = FileUris.uriOf(this.factory.fileManager, (File) single);
                if (f instanceof Result.Failure) {
                    f = null;
                }

                obj2 = (Uri) f;

            } else {
                // An empty list puts a null stream extra.
                obj2 = null;
            }

            intent.putExtra("android.intent.extra.STREAM", (Uri) obj2);
        }
        return Unit.INSTANCE;
    }
}
