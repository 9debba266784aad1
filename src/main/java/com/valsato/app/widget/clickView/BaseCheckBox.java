/*
 * Keeps its own checked flag, separate from CheckBox's built-in state. On each refresh it swaps
 * background, drawable, text and text colour between checked and unchecked values read from XML.
 * Each pair is applied only when both sides are set; a missing side leaves that aspect untouched.
 * setCheckedMe, the setters and toggleChecked all end in refreshState. The constructor does not
 * call it, so none of these apply until the first such call.
 */
package com.valsato.app.widget.clickView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.valsato.app.R;
import com.valsato.app.util.ResourceUtil;
import com.rwz.basemode.util.LogUtil;

/**
 * 封装了基本功能
 * xml中可以设置文字内容，文字颜色，图片，背景
 */
public class BaseCheckBox extends CheckBox {
    /**
     * A separate private flag; the CheckBox's own checked state is not updated from it.
     */
    private boolean checked;
    /**
     * Sentinel for an unset colour: an attribute that resolves to exactly this value is treated as
     * absent.
     */
    private static int NO_COLOR = 0x1;
    /**
     * Zero is never a valid resource id, so it marks an unset resource.
     */
    private static int NO_RES = 0;
    private String checkedText;
    private String uncheckedText;
    private int checkedTextColor;
    private int uncheckedTextColor;
    private int checkedBgRes;
    private int uncheckedBgRes;
    private int checkedSrc;
    private int uncheckedSrc;
    // 为false时选中后不可再取消
    private boolean keepEnabled;
    // 0: left 1:top 2:right 3:bottom others:button
    private int position;

    public BaseCheckBox(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.scb, 0, 0);
        // keepEnabled defaults to true and position defaults to 0 (left).
        keepEnabled = ta.getBoolean(R.styleable.scb_scb_keepEnabled, true);
        // getResourceId returns NO_RES when the attribute is missing.
        checkedBgRes = ta.getResourceId(R.styleable.scb_scb_checkedBg, NO_RES);
        uncheckedBgRes = ta.getResourceId(R.styleable.scb_scb_uncheckedBg, NO_RES);
        checkedSrc = ta.getResourceId(R.styleable.scb_scb_checkedSrc, NO_RES);
        uncheckedSrc = ta.getResourceId(R.styleable.scb_scb_uncheckedSrc, NO_RES);
        checkedText = ta.getString(R.styleable.scb_scb_checkedText);
        uncheckedText = ta.getString(R.styleable.scb_scb_uncheckedText);
        // A missing colour attribute stays at NO_COLOR, which disables the colour swap in
        // refreshState.
        checkedTextColor = ta.getColor(R.styleable.scb_scb_checkedTextColor, NO_COLOR);
        uncheckedTextColor = ta.getColor(R.styleable.scb_scb_uncheckedTextColor, NO_COLOR);
        position = ta.getInt(R.styleable.scb_scb_position, 0);
        ta.recycle();
        LogUtil.d("BaseCheckBox", "mCheckedSrc = " + (checkedSrc == R.mipmap.tupian_shoucang_s), "mPosition = " + position);
    }

    /**
     * Sets the state without calling setChecked, so no OnCheckedChangeListener fires. Subclasses
     * use this to show stored state without reacting to it.
     */
    public void setCheckedMe(boolean checked) {
        LogUtil.d("setCheckedMe", checked);
        this.checked = checked;
        refreshState();
    }

    public void setUncheckedSrc(@DrawableRes int resId) {
        uncheckedSrc = resId;
        refreshState();
    }

    public void setUncheckedTextColor(@ColorRes int color) {
        // Resolves the colour resource right away and stores the colour value, not the id.
        uncheckedTextColor = ResourceUtil.getColor(color);
        refreshState();
    }

    public void setCheckedTextColor(@ColorRes int color) {
        checkedTextColor = ResourceUtil.getColor(color);
        refreshState();
    }

    /**
     * Flips the internal flag, redraws, and returns the new state so callers can act on it.
     */
    protected boolean toggleChecked() {
        checked = !checked;
        refreshState();
        return checked;
    }

    protected void refreshState() {
        LogUtil.d("checkedMe", checked);
        if (checkedBgRes != NO_RES && uncheckedBgRes != NO_RES) {
            setBackgroundResource(checked ? checkedBgRes : uncheckedBgRes);
        }
        if (checkedSrc != NO_RES && uncheckedSrc != NO_RES) {
            // Both drawables are loaded on every refresh.
            Drawable drawableChecked = ResourceUtil.getDrawable(checkedSrc);
            Drawable drawableUnChecked = ResourceUtil.getDrawable(uncheckedSrc);
            switch (position) {
                case 0:
                    setCompoundDrawablesWithIntrinsicBounds(checked ? drawableChecked : drawableUnChecked, null, null, null);
                    // For positions 0 to 3 the image becomes a compound drawable, and the button
                    // drawable is cleared so the box itself is not drawn.
                    setButtonDrawable(null);
                    break;
                case 1:
                    setCompoundDrawablesWithIntrinsicBounds(null, checked ? drawableChecked : drawableUnChecked, null, null);
                    setButtonDrawable(null);
                    break;
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, checked ? drawableChecked : drawableUnChecked, null);
                    setButtonDrawable(null);
                    break;
                case 3:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, checked ? drawableChecked : drawableUnChecked);
                    setButtonDrawable(null);
                    break;
                default:
                    // Any other position, such as 5, uses the image as the checkbox button itself.
                    setButtonDrawable(checked ? checkedSrc : uncheckedSrc);
            }
        }
        if (!TextUtils.isEmpty(checkedText) && !TextUtils.isEmpty(uncheckedText)) {
            setText(checked ? checkedText : uncheckedText);
        }
        if (checkedTextColor != NO_COLOR && uncheckedTextColor != NO_COLOR) {
            setTextColor(checked ? checkedTextColor : uncheckedTextColor);
        }
        // Nothing here calls setEnabled(true), so a later uncheck does not re-enable the view.
        if (!keepEnabled && checked) {
            setEnabled(false);
        }
    }
}
