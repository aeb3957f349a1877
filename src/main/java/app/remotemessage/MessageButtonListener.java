/*
 * Click handler for the message button. It logs a fixed event through FirebaseManager and opens
 * the config's buttonLink with a VIEW intent started from the fragment's activity.
 */
package app.remotemessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.firebase.FirebaseManager;

import message.MessageConfig;

public final class MessageButtonListener implements View.OnClickListener {
    public final RemoteMessageFragment fragment;
    public final MessageConfig messageConfig;

    public MessageButtonListener(RemoteMessageFragment fragment, MessageConfig messageConfig) {
        this.fragment = fragment;
        this.messageConfig = messageConfig;
    }

    @Override
    public final void onClick(View view) {
        RemoteMessageFragment fragment = this.fragment;
        int defaultArg = RemoteMessageFragment.DEFAULT_ARG;
        // These null checks run on every click. A listener built with a null fragment or config
        // throws before anything is logged.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MessageConfig messageConfig = this.messageConfig;
        Intrinsics.checkNotNullParameter(messageConfig, "$messageConfig");
        FirebaseManager.defaults.getClass();
        FirebaseManager.logSimpleEvent("RemoteMessageButtonClick");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(messageConfig.buttonLink));
        Context context = fragment.getActivity();
        // getActivity returns null when the fragment is not attached to an activity. In that case
        // the click is still logged, but no activity is started.
        if (context != null) {
            context.startActivity(intent);
        }

    }
}
