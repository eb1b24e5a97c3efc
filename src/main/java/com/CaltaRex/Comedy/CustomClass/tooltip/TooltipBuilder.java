package com.CaltaRex.Comedy.CustomClass.tooltip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A tip shown in a popup below (Gravity.BOTTOM) or centred over (Gravity.CENTER) a target view,
 * moved down by the offset. The description layout sits on a rounded or oval background. Click
 * listeners may be set before show() and are attached to the description's views when it is
 * inflated; a touch outside the popup goes to the outside listener and then closes the popup.
 */
public class TooltipBuilder {
    private final Activity activity;
    private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
    private View target;
    private int backgroundColor, borderColor, layoutRes, gravity = Gravity.BOTTOM, offset;
    private float cornerRadius, padding;
    private boolean circleShape;
    private View.OnTouchListener outsideTouchListener;
    private PopupWindow popup;

    private TooltipBuilder(Activity activity) {
        this.activity = activity;
    }

    public static TooltipBuilder create(Activity activity) {
        return new TooltipBuilder(activity);
    }

    public void setTarget(View target) { this.target = target; }

    public void setBackgroundColor(int color) { backgroundColor = color; }

    public void setBorderColor(int color) { borderColor = color; }

    public void setCornerRadius(float radius) { cornerRadius = radius; }

    public void setPadding(float padding) { this.padding = padding; }

    public void setDescriptionLayout(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }

    public void setCircleShape(boolean circle) { circleShape = circle; }

    public void setOffset(int offset) { this.offset = offset; }

    public void setOutSideTouchHideListener(View.OnTouchListener listener) { outsideTouchListener = listener; }

    public void setViewClickListener(int viewId, View.OnClickListener listener) { clickListeners.put(viewId, listener); }

    /** Shows the tip, first waiting for the target's layout if it has no size yet. */
    public void show() {
        hide();
        final View anchor = target;
        if (anchor.getWidth() == 0) {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (anchor.getWidth() == 0) return;
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (anchor == target) show();
                }
            });
            return;
        }
        View content = activity.getLayoutInflater().inflate(layoutRes, new FrameLayout(activity), false);
        for (int i = 0; i < clickListeners.size(); i++) {
            View view = content.findViewById(clickListeners.keyAt(i));
            if (view != null) view.setOnClickListener(clickListeners.valueAt(i));
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(circleShape ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shape.setCornerRadius(cornerRadius);
        shape.setColor(backgroundColor);
        shape.setStroke(2, borderColor);
        content.setBackground(shape);
        int pad = (int) padding;
        content.setPadding(pad, pad, pad, pad);
        int declared = content.getLayoutParams().width; // the layout's own width, if it gives one
        content.measure(declared > 0 ? View.MeasureSpec.makeMeasureSpec(declared, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth(), height = content.getMeasuredHeight();
        if (circleShape) { // a circle wide enough to hold the content's corners, content centred
            int size = (int) (Math.max(width, height) * 1.42f);
            int padX = pad + (size - width) / 2, padY = pad + (size - height) / 2;
            content.setPadding(padX, padY, padX, padY);
            width = height = size;
        }

        popup = new PopupWindow(content, width, height);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setTouchInterceptor((v, event) -> event.getAction() == MotionEvent.ACTION_OUTSIDE
                && outsideTouchListener != null && outsideTouchListener.onTouch(v, event));

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = gravity == Gravity.CENTER ? location[1] + (anchor.getHeight() - height) / 2
                : location[1] + anchor.getHeight();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y + offset);
    }

    public void hide() {
        if (popup != null && popup.isShowing())
            popup.dismiss();
        popup = null;
    }
}
