/*
 * Dialog for picking a speed level. The minus and plus buttons step the shared AiQuYouXi.mSpeed,
 * with decrement stopping at 1 and increment at 20, and persist it through SpUtil. While playing,
 * they also apply getRealSpeed of the new level via AiQuYouXi.AiQuYouXis. The start button toggles
 * between that multiplier and 1.0f. Views and images are looked up by name through
 * ReflectResource, so onCreateView runs init before any lookup. onStart then sizes the dialog from
 * the smaller screen side, and onDismiss notifies an optional DissClick listener.
 */
package com.syvavia.aiquyouxi.mlFloatBall.utils;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvavia.aiquyouxi.AiQuYouXi;

public class MLSpeedViewDailog extends DialogFragment {

    /**
     * Set from getActivity in onCreateView; onStart passes it on for the screen metrics and the
     * drawable's corner size.
     */
    private Context mContext;
    private View view;
    private LinearLayout bottomlayout, toplayout;
    private SeekBar seekBar_process;
    private ImageView speed_less, speed_plus, speed_start;
    private TextView speed_max, speed_desc;
    private DissClick click;
    private ReflectResource resource;
    /**
     * Smaller screen side in pixels, set in getAndroiodScreenProperty.
     */
    private int current_width;
    /**
     * 90% of current_width; every size in the dialog is scaled from it.
     */
    private int dialog_width;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Must come before the lookups below, because resource is null until init sets it.
        init(getActivity());
        view = resource.getLayoutView("gamehelper_layout_main_accelerate");
        // The window background is a drawable looked up under the same name as the layout.
        getDialog().getWindow().setBackgroundDrawable(resource.getDrawable("gamehelper_layout_main_accelerate"));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        return view;
    }

    private void initView() {
        toplayout = (LinearLayout) resource.getWidgetView(view, "gamehelper_toplayout");
        bottomlayout = (LinearLayout) resource.getWidgetView(view, "gamehelper_bottomlayout");
        speed_less = (ImageView) resource.getWidgetView(view, "gamehelper_images_accelerate_less");
        speed_plus = (ImageView) resource.getWidgetView(view, "gamehelper_images_accelerate_plus");
        seekBar_process = (SeekBar) resource.getWidgetView(view, "gamehelper_id_seekbar_process");
        speed_max = (TextView) resource.getWidgetView(view, "gamehelper_text_speed_max");
        speed_start = (ImageView) resource.getWidgetView(view, "gamehelper_images_play_accelerate");
        speed_desc = (TextView) resource.getWidgetView(view, "gamehelper_speed_desc_text");

        speed_less.setImageResource(resource.getDrawableId("gamehelper_images_accelerate_less"));
        speed_plus.setImageResource(resource.getDrawableId("gamehelper_images_accelerate_plus"));
        // The download icon marks the playing state and the play icon marks the stopped state; the
        // start button swaps them on each toggle.
        speed_start.setImageResource(AiQuYouXi.mIsPlaying ? resource.getDrawableId("gamehelper_icon_download") : resource.getDrawableId("gamehelper_icon_play"));
        // Reloads the persisted level each time the view is created, replacing the in-memory
        // value.
        AiQuYouXi.mSpeed = SpUtil.getIntSpeed();

        speed_max.setText("X" + AiQuYouXi.mSpeed);
        speed_less.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Floor of 1. A click at level 1 still reapplies and saves the same value.
                    if (AiQuYouXi.mSpeed > 1) {
                        AiQuYouXi.mSpeed--;
                    }

                    //加速逻辑
                    if (AiQuYouXi.mIsPlaying) {
                        // Only sent while playing. When stopped, the level is only saved and takes
                        // effect on the next start.
                        AiQuYouXi.AiQuYouXis(getRealSpeed(AiQuYouXi.mSpeed));
                    }
                    SpUtil.setIntSpeed(AiQuYouXi.mSpeed);
                    speed_max.setText("x" + AiQuYouXi.mSpeed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        speed_plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Ceiling of 20, so the largest multiplier is getRealSpeed(20) = 1 + 19 * 0.5
                    // = 10.5.
                    if (AiQuYouXi.mSpeed < 20) {
                        AiQuYouXi.mSpeed++;
                    }

                    //加速逻辑
                    if (AiQuYouXi.mIsPlaying) {
                        AiQuYouXi.AiQuYouXis(getRealSpeed(AiQuYouXi.mSpeed));
                    }

                    SpUtil.setIntSpeed(AiQuYouXi.mSpeed);
                    speed_max.setText("x" + AiQuYouXi.mSpeed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        speed_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // While playing, this applies 1.0f. Otherwise it applies the real multiplier
                    // of the stored level, as plus/minus do. The flag flips only after the call, so
                    // an exception there leaves both the flag and the icon unchanged.
                    AiQuYouXi.AiQuYouXis(AiQuYouXi.mIsPlaying ? 1.0f : getRealSpeed(AiQuYouXi.mSpeed));
                    AiQuYouXi.mIsPlaying = !AiQuYouXi.mIsPlaying;
                    speed_start.setImageResource(AiQuYouXi.mIsPlaying ? resource.getDrawableId("gamehelper_icon_download") : resource.getDrawableId("gamehelper_icon_play"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

    }


    // 按屏幕尺寸调整对话框及其控件的大小
    @SuppressLint("WrongConstant")
    public void getAndroiodScreenProperty(Context context, View dialog) {

        // Reads the raw pixel size of the default display.
        WindowManager windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        float density = displayMetrics.density;

        // Uses the smaller side, so the dialog gets the same size in portrait and landscape.
        current_width = Math.min(screenWidth, screenHeight);
        dialog_width = (int) (current_width * 0.9);
        // Example: on a 1080x1920 screen, current_width is 1080, dialog_width is 972 and the
        // height is 972 * 257 / 612 = 408, since integer division truncates.
        int dialog_height = dialog_width * 257 / 612;
        ViewGroup.LayoutParams params = dialog.getLayoutParams();
        params.width = dialog_width;
        params.height = dialog_height;
        dialog.setLayoutParams(params);

        LinearLayout.LayoutParams toplayoutparams = (LinearLayout.LayoutParams) toplayout.getLayoutParams();
        // Child sizes are fractions of a 612-unit-wide design. With dialog_width 972, this row is
        // 972 * 68 / 612 = 108 px high and its top margin is 71 px.
        toplayoutparams.height = dialog_width * 68 / 612;
        toplayoutparams.topMargin = dialog_width * 45 / 612;
        toplayoutparams.leftMargin = dialog_width * 15 / 612;
        toplayoutparams.rightMargin = dialog_width * 15 / 612;
        // The start/end margins repeat the left/right values so the layout matches in
        // right-to-left locales.
        toplayoutparams.setMarginStart(dialog_width * 15 / 612);
        toplayoutparams.setMarginEnd(dialog_width * 15 / 612);
        toplayout.setLayoutParams(toplayoutparams);

        ViewGroup.LayoutParams less_params = speed_less.getLayoutParams();
        less_params.height = dialog_width * 68 / 612;
        less_params.width = dialog_width * 68 / 612;
        speed_less.setLayoutParams(less_params);

        ViewGroup.LayoutParams plus_params = speed_plus.getLayoutParams();
        plus_params.height = dialog_width * 68 / 612;
        plus_params.width = dialog_width * 68 / 612;
        speed_plus.setLayoutParams(plus_params);

        ViewGroup.LayoutParams seekbar_params = seekBar_process.getLayoutParams();
        seekbar_params.height = dialog_width * 50 / 612;
        seekBar_process.setLayoutParams(seekbar_params);
        // Gives the seek bar a floor of 45 design units, below the 50 set as its height.
        seekBar_process.setMinimumHeight(dialog_width * 45 / 612);
        Drawable dra = getNewDrawable(mContext, (int) (current_width * 0.03), dialog_width * 50 / 612);


        LinearLayout.LayoutParams bottomlayout_params = (LinearLayout.LayoutParams) bottomlayout.getLayoutParams();
        bottomlayout_params.topMargin = dialog_width * 45 / 612;
        bottomlayout_params.leftMargin = dialog_width * 15 / 612;
        bottomlayout_params.rightMargin = dialog_width * 15 / 612;
        bottomlayout_params.bottomMargin = dialog_width * 20 / 612;
        bottomlayout_params.setMarginStart(dialog_width * 15 / 612);
        bottomlayout_params.setMarginEnd(dialog_width * 15 / 612);
        bottomlayout.setLayoutParams(bottomlayout_params);

        ViewGroup.LayoutParams button_params = speed_start.getLayoutParams();
        button_params.height = dialog_width * 56 / 612;
        button_params.width = dialog_width * 56 / 612;
        speed_start.setLayoutParams(button_params);

        // Dividing pixels by density yields dp, which setTextSize reads as sp. With 972 and
        // density 3, this gives 44 / 3 ≈ 14.7. Any font scale other than 1 enlarges or shrinks the
        // text.
        speed_max.setTextSize(dialog_width * 28 / 612 / density);
        speed_desc.setTextSize(dialog_width * 18 / 612 / density);
    }

    /**
     * Builds a rectangle of the given pixel size, filled with the theme color and rounded by 2.5
     * dp converted to pixels.
     */
    private Drawable getNewDrawable(Context context, int width, int height) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(resource.getColor("gamehelper_themb_color"));
        gradientDrawable.setSize(width, height);
        float corner = DensityUtil.dip2px(context, 2.5f);
        gradientDrawable.setCornerRadius(corner);
        return gradientDrawable;
    }


    /**
     * Also prepares SpUtil, which the getIntSpeed and setIntSpeed calls rely on.
     */
    private void init(Context context) {
        this.mContext = context;
        resource = ReflectResource.getInstance(context);
        SpUtil.init(context);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs here, after onCreateView, because it needs the view and child widgets that
        // initView has already filled in.
        getAndroiodScreenProperty(mContext, view);
    }


    // 对话框关闭时通知回调
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and is set through setOnClickDiss.
        if (click != null) {
            click.onediss();
        }
    }

    /**
     * Callback fired from onDismiss whenever the dialog closes, whether by cancel or by dismiss.
     */
    public interface DissClick {
        void onediss();
    }


    public void setOnClickDiss(DissClick onClickDiss) {
        click = onClickDiss;
    }

    // 获取真实的加速度数
    public float getRealSpeed(int speed) {
        // Each level above 1 adds 0.5: level 1 gives 1.0, level 3 gives 2.0 and level 20 gives
        // 10.5. Zero or negative levels also give 1.0.
        if (speed > 1) {
            return 1.0f + (speed - 1) * 0.5f;
        } else {
            return 1.0f;
        }

    }


}
