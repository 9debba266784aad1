package com.rwz.basemode.viewmodule;

import android.content.Context;
import android.view.View;

import com.rwz.basemode.dbadapter.rv.mul.IBaseMulInterface;
import com.rwz.basemode.viewmodule.command.ReplyCommand;
import com.valsato.app.base.BaseModule;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action2;

/**
 * A screen's logic: requests data through its modules (one per class, results come back in
 * dataCallback) and handles the clicks its layouts bind to it.
 */
public class BaseViewModule implements View.OnClickListener {
    protected Context mContext;
    /** When true, initCompleted() makes the first request. */
    protected boolean isAutoLoadingData = true;
    private final Map<Class<?>, BaseModule> modules = new HashMap<>();

    /** Bound by row layouts: a click on a view of a row goes to onClickView with that row. */
    public final ReplyCommand<View, IBaseMulInterface> clickCommand = new ReplyCommand<>(
            new Action2<View, IBaseMulInterface>() {
                @Override
                public void call(View view, IBaseMulInterface data) {
                    onClickView(view, data);
                }
            });

    public BaseViewModule(Context context) {
        mContext = context;
        // Both hooks run inside the constructor, before the subclass's own field initialisers.
        // Overrides must not rely on those fields.
        configParams();
        init();
    }

    protected void configParams() {
    }

    protected void init() {
    }

    /** Called by the host once its views are ready. */
    public void initCompleted() {
        // A subclass sets isAutoLoadingData to false in configParams to load later itself.
        if (isAutoLoadingData) {
            requestData();
        }
    }

    protected void requestData(String... params) {
    }

    protected void dataCallback(int code, Object data) {
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseModule> T getModule(Class<T> clz) {
        // One module per class, created on first use. The class needs a public (Context)
        // constructor, otherwise this throws a RuntimeException.
        BaseModule module = modules.get(clz);
        if (module == null) {
            try {
                module = clz.getConstructor(Context.class).newInstance(mContext);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // All modules report to the same dataCallback, so their codes must tell them apart.
            module.setCallback(new Action2<Integer, Object>() {
                @Override
                public void call(Integer code, Object data) {
                    dataCallback(code, data);
                }
            });
            modules.put(clz, module);
        }
        return (T) module;
    }

    @Override
    public void onClick(View v) {
        onClickView(v, null);
    }

    protected void onClickView(View view, IBaseMulInterface data) {
    }

    public Context getContext() {
        return mContext;
    }
}
