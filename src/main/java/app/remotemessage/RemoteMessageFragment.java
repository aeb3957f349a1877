/*
 * Screen that shows a remote message. onCreateView inflates the layout. onViewCreated then reads a
 * MessageConfig from the fragment arguments and fills in a warning icon, HTML title and
 * description with tappable links, and a button that uses MessageButtonListener. When the config
 * sets backPressHandled, it also registers a back-press callback tied to this fragment.
 * getNavigationKey names the screen "RemoteMessageView".
 */
package app.remotemessage;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.core.text.HtmlCompat;

import androidx.activity.OnBackPressedDispatcherKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.OnBackPressedDispatcher;

import app.navigation.NavigationFragment;

import app.navigation.NavigationKey;

import message.MessageConfig;

public final class RemoteMessageFragment extends NavigationFragment {
    public static final int DEFAULT_ARG;

    static {
        DEFAULT_ARG = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.rm_message_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.requireArguments();
        Object value = bundle.get("messageConfig");
        // A missing key and a value of another type both become null and end in
        // IllegalArgumentException. The fragment must therefore be given a MessageConfig under
        // "messageConfig" before its view is created.
        MessageConfig messageConfig = (MessageConfig) (!(value instanceof MessageConfig) ? null : value);
        if (messageConfig == null) {
            throw new IllegalArgumentException("Bundle.getValue returned null".toString());
        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.baseline_warning_24);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            // On API 24 and later, HtmlCompat parses the markup with the flag value 63. Older
            // versions fall back to the single-argument Html.fromHtml.
            Spanned titleSpanned = Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(messageConfig.title, 63) : Html.fromHtml((String) messageConfig.title);
            titleView.setText(titleSpanned);
            // LinkMovementMethod plus clickable links make link spans in the parsed text respond
            // to taps instead of showing as plain styled text.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleView.setLinksClickable(true);
            TextView descriptionView = (TextView) view.findViewById(R.id.description);
            Spanned descriptionSpanned = Build.VERSION.SDK_INT >= 24 ? HtmlCompat.fromHtml(messageConfig.description, 63) : Html.fromHtml((String) messageConfig.description);
            descriptionView.setText(descriptionSpanned);
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionView.setLinksClickable(true);
            Button button = (Button) view.findViewById(R.id.button);
            button.setOnClickListener(new MessageButtonListener(this, messageConfig));
            // The listener is set before the text. Both come from the same config, so the button's
            // label and its target link stay together.
            button.setText(messageConfig.buttonText);
            if (messageConfig.backPressHandled) {
                OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
                Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
                // The callback is added with this fragment as lifecycle owner and enabled at the
                // start. It is removed when the fragment is destroyed, and while active it takes
                // back presses before earlier callbacks or the default handling.
                OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, app.update.UpdateAppFragment.BackPressedCallback.INSTANCE);
            }

        }
    }

    @Override
    public final NavigationKey getNavigationKey() {
        // A new key is built on each call. The two nullable values are left null, and 6 is passed
        // as the last argument.
        return new NavigationKey.NavigationRequest("RemoteMessageView", null, null, 6);
    }
}
