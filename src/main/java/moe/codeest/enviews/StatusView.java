/*
 * A LinearLayout that inflates a status layout into itself and switches it between a loading state
 * and an error state that has a retry button. Every constructor calls init, which looks up the
 * child views once; the state methods then only change visibility and text on those stored views.
 * The two error states differ only in their message string.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;

public class StatusView extends LinearLayout {

    private View mRoot;
    private Context mContext;
    private ProgressBar loadingProgressBar;
    private TextView loadingText;
    private TextView statusText;
    private Button retryButton;

    public StatusView(Context context) {
        super(context);
        init(context);
    }

    public StatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public StatusView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public StatusView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Must run before any state method, since those dereference the fields set here.
     */
    private void init(Context context) {
        mContext = context;
        // With this as parent and attachToRoot true, the call adds the layout as children and
        // returns this view, so mRoot.findViewById searches those children.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.video_layout_statusview, this, true);
        loadingProgressBar = mRoot.findViewById(R.id.loadingView);
        loadingText = mRoot.findViewById(R.id.loadingText);
        statusText = mRoot.findViewById(R.id.statusText);
        retryButton = mRoot.findViewById(R.id.retryButton);
    }

    public void showComplete() {

    }

    /**
     * Shows the progress bar and loading text and hides the message and button, the reverse of the
     * error states.
     */
    public void loading() {
        loadingProgressBar.setVisibility(VISIBLE);
        loadingText.setVisibility(VISIBLE);
        statusText.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        loadingText.setText(R.string.video_loading);
    }

    public void networkError() {
        loadingProgressBar.setVisibility(GONE);
        loadingText.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
        retryButton.setVisibility(VISIBLE);
        statusText.setText(R.string.video_network_error);
    }

    public void loadError() {
        loadingProgressBar.setVisibility(GONE);
        loadingText.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
        retryButton.setVisibility(VISIBLE);
        statusText.setText(R.string.video_load_failure);
    }

    /**
     * The listener stays set across state changes, but a GONE button takes no clicks, so it only
     * fires while an error state shows the button.
     */
    public void setRetryButtonOnClick(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

}
