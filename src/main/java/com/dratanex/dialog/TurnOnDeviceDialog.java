/*
 * Drives a non-cancelable status dialog with three states, chosen through initStatus: loading,
 * success and failure, each with its own icon, title and text. The success state starts a
 * countdown of SHOWTIME seconds on the main thread. The countdown rewrites the title each second
 * and, on reaching zero, dismisses the dialog and notifies the count-down listener. The
 * subscription is kept in disposable and disposed in dismiss, so closing early stops the
 * countdown. The constructor opens in the loading state, and callers switch state by calling
 * initStatus again.
 */
package com.dratanex.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratanex.base.BaseDialog;
import com.dratanex.base.BaseDialogFragment;
import com.dratanex.base.utils.ContextUtils;
import com.dratanex.nas.R;
import com.dratanex.dialog.widget.GreenProgressView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class TurnOnDeviceDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener{

        /**
         * Holds the last state passed to initStatus. Values other than 1, 2 and 3 are stored but
         * change no view.
         */
        public  int status = 1;//1：loading内容;2:成功内容；3：失败内容

        private OnListener mListener;
        private CountDownFinishListener countDownFinishListener;

        /**
         * Off by default. Only the close button has a click handler, and it dismisses either way.
         */
        private boolean mAutoDismiss = false;

        TextView mTitleView;
        ImageButton close;
        GreenProgressView progressView;
        TextView content;

        /**
         * Length of the success countdown in seconds. It is also the first number shown in the
         * success title.
         */
        final int SHOWTIME = 3;

        Disposable disposable;
        FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            super(activity);

            this.activity = activity;
            setContentView(R.layout.dialog_turnon_device_message);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            // The back key and outside taps cannot close the dialog. Only the close button and the
            // success countdown can.
            super.setCancelable(false);

            mTitleView = findViewById(R.id.title);
            progressView = findViewById(R.id.progressView);
            close = findViewById(R.id.close);
            content = findViewById(R.id.content);

            close.setOnClickListener(this);

            // Applies the default status, so a fresh dialog shows the loading content.
            initStatus(status);


        }

        public  void initStatus(int status){
            this.status = status;
            switch (status){
                case 1://loading

                    progressView.setBackgroundResource(-1);//loading 动画
                    mTitleView.setText(R.string.dialog_turn_on_title_loading);
                    content.setText(R.string.dialog_turn_on_loading);
                    break;
                case 2://成功
                    progressView.setBackgroundResource(R.mipmap.dialog_turn_on_success);
                    mTitleView.setText(ContextUtils.getString(R.string.dialog_turn_on_title_success,SHOWTIME));
                    content.setText(R.string.dialog_turn_on_success);
                    // intervalRange(1, SHOWTIME, 1, 1, SECONDS) emits 1, 2 and 3, one per second
                    // after a one-second delay, then completes. With SHOWTIME = 3 the title goes
                    // from 3 to 2, 1 and then 0, and the third tick dismisses. observeOn moves
                    // each tick onto the main thread so that the views can be changed.
                    Observable.intervalRange(1,SHOWTIME,1,1,TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Kept so that dismiss can stop the countdown. Calling
                                    // initStatus(2) again overwrites it with the new subscription.
                                    disposable = d;
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    mTitleView.setText(ContextUtils.getString(R.string.dialog_turn_on_title_success,SHOWTIME-aLong));
                                    // Dismisses only when the count reaches zero and the activity
                                    // is still alive. If the activity is finishing or destroyed,
                                    // the dialog stays open and the finish listener is not called.
                                    if(SHOWTIME - aLong == 0 && activity!=null && !activity.isDestroyed() && !activity.isFinishing()){
                                        Builder.this.dismiss();
                                        if(countDownFinishListener!=null) countDownFinishListener.countDownFinish();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                    break;

                case 3://fail
                    progressView.setBackgroundResource(R.mipmap.dialog_turn_on_error);
                    mTitleView.setText(R.string.dialog_turn_on_title_error);
                    content.setText(R.string.dialog_turn_on_error);
                    break;
            }
        }


        @Override
        protected void dismiss() {
            // Stops any running countdown before closing, so no later tick rewrites the title or
            // calls the finish listener.
            if(disposable != null) disposable.dispose();
            super.dismiss();
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public CountDownFinishListener getCountDownFinishListener() {
            return countDownFinishListener;
        }

        public Builder setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {
            this.countDownFinishListener = countDownFinishListener;
            return this;
        }

        /**
         * Replaces the icon set by initStatus. A later initStatus call replaces it again.
         */
        public Builder setProgressViewBackagroud(int backagroud){
            progressView.setBackgroundResource(backagroud);
            return this;
        }

        @Override
        public BaseDialog create() {
            if ("".equals(mTitleView.getText().toString())) {
                mTitleView.setVisibility(View.GONE);
            }

            return super.create();
        }

        @Override
        public void onClick(View view) {
            if (mAutoDismiss) {
                dismiss();
            }
            // Close dismisses whether or not auto-dismiss is set.
            if (view == close){
                dismiss();
                return;
            }


            if (mListener == null) {
                return;
            }


        }
    }

    public interface OnListener {

        void onClose(Dialog dialog);
    }

    public interface CountDownFinishListener{
        void countDownFinish();
    }
}
