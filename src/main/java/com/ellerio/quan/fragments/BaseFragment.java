/*
 * Base fragment that carries an arbitrary object parameter by keeping it in ObjectRegistry and
 * putting only its long id in a Bundle. The factory methods register the parameter and set the id
 * as arguments; onCreate reads the id back from saved state or arguments. onSaveInstanceState
 * registers the current parameter again under a new id, and onStart claims that id if the fragment
 * keeps running. It also forwards mask progress calls to a hosting activity that implements
 * MaskProgressHost, routes permission results to PermissionRequester, and reports lifecycle and
 * visibility changes to Sensors Data.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.ellerio.quan.activities.BaseActivity;

import app.cache.ObjectRegistry;
import permission.PermissionRequester;
import app.image.MaskProgressHost;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements MaskProgressHost {
    /**
     * Key used for the registry id in arguments, saved state and result intents.
     */
    private static final String KEY_PARAM_ID = "DataCache_PARAM_ID";
    /**
     * Id registered during the last save, kept so it can be claimed in onStart or before the next
     * save; null when none is pending.
     */
    private Long mSavedParamId;
    /**
     * Parameter object obtained from the registry in onCreate or set by a subclass through
     * setParam.
     */
    private Object mParam;

    /**
     * Returns null unless the fragment is added and its activity is a MaskProgressHost; the show,
     * hide and query methods then do nothing or return false.
     */
    private MaskProgressHost getMaskProgress() {
        if (isAdded() && getActivity() instanceof MaskProgressHost) {
            return (MaskProgressHost) getActivity();
        }
        return null;
    }

    @Deprecated
    public static <T extends Fragment> T newInstance(Context context, Class<T> clazz) {
        return (T) Fragment.instantiate(context, clazz.getName());
    }

    @Deprecated
    public static <T extends Fragment> T newInstanceWithParam(Context context, Class<T> clazz, Object param) {
        Bundle args = new Bundle();

        //将需要传递的参数缓存到ObjectRegistry中，只将其注册ID放在Bundle中
        long id = ObjectRegistry.getInstance().register(param);
        // Only the registry id goes into the Bundle; the object itself stays in ObjectRegistry
        // until a fragment takes it in onCreate.
        args.putLong(KEY_PARAM_ID, id);
        return (T) Fragment.instantiate(context, clazz.getName(), args);
    }

    /**
     * 解析Activity传递给Fragment的参数
     *
     * @param savedInstanceState 保存在saveInstanceState中的参数
     */
    private void parseParameter(Bundle savedInstanceState) {
        Bundle bundle;
        // Saved state wins over the original arguments, because after recreation the id put in
        // onSaveInstanceState is the one that points at the current parameter.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getArguments();
        }
        if (bundle == null || !bundle.containsKey(KEY_PARAM_ID)) {
            return;
        }

        long id = bundle.getLong(KEY_PARAM_ID);
        // With no bundle or no key, mParam stays as it was, so fragments built without a parameter
        // keep a null mParam.
        mParam = ObjectRegistry.getInstance().take(id);
    }

    /**
     * 移除已经缓存好的ParamId
     */
    private void removeParamId() {
        // Claims the id from an earlier save via take so that saving again does not leave that
        // registration behind.
        if (mSavedParamId != null) {
            ObjectRegistry.getInstance().take(mSavedParamId);
            mSavedParamId = null;
        }
    }

    /**
     * 从返回的意图中获取结果
     *
     * @param data 携带返回结果的意图
     * @return 返回结果
     */
    protected Object getResult(Intent data) {
        // data must be non-null; an intent without the key gives null rather than a registry
        // lookup.
        if (!data.hasExtra(KEY_PARAM_ID)) {
            return null;
        }
        long id = data.getExtras().getLong(KEY_PARAM_ID);
        return ObjectRegistry.getInstance().take(id);
    }

    @Override
    public void hideMaskProgress() {
        MaskProgressHost maskProgressHost = getMaskProgress();
        if (maskProgressHost != null) {
            maskProgressHost.hideMaskProgress();
        }
    }

    @Override
    public boolean maskProgressShowing() {
        MaskProgressHost maskProgressHost = getMaskProgress();
        if (maskProgressHost != null) {
            return maskProgressHost.maskProgressShowing();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseParameter(savedInstanceState);
    }

    /**
     * Does nothing by default; subclasses override it to handle back presses.
     */
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentActivity activity = getActivity();
        // The activity is passed only when it is a BaseActivity; otherwise PermissionRequester
        // gets null.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        PermissionRequester.INSTANCE.onPermissionsResult(baseActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mParam != null) {
            // Clears any id from a previous save before registering, so two saves in a row leave
            // only the newest id pending.
            removeParamId();

            // Registers mParam again under a fresh id because onCreate takes the object out by id,
            // so the id from the arguments cannot be reused.
            mSavedParamId = ObjectRegistry.getInstance().register(mParam);
            outState.putLong(KEY_PARAM_ID, mSavedParamId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the fragment starts again without being recreated, the saved id will never be read
        // by onCreate, so it is claimed and cleared here.
        if (mSavedParamId != null) {
            ObjectRegistry.getInstance().take(mSavedParamId);
            mSavedParamId = null;
        }
    }

    @Override
    public void showMaskProgress() {
        MaskProgressHost maskProgressHost = getMaskProgress();
        if (maskProgressHost != null) {
            maskProgressHost.showMaskProgress();
        }
    }

    public static <T extends Fragment> T newInstance(AppCompatActivity activity, Class<T> clazz) {
        // Creates the fragment through the activity's FragmentFactory and class loader instead of
        // the deprecated Fragment.instantiate.
        return (T) activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), clazz.getName());
    }

    @Override
    public void showMaskProgress(String text) {
        MaskProgressHost maskProgressHost = getMaskProgress();
        if (maskProgressHost != null) {
            maskProgressHost.showMaskProgress(text);
        }
    }

    public static <T extends Fragment> T newInstanceWithParam(AppCompatActivity activity, Class<T> clazz, Object param) {
        Bundle args = new Bundle();

        //将需要传递的参数缓存到ObjectRegistry中，只将其注册ID放在Bundle中
        long id = ObjectRegistry.getInstance().register(param);
        args.putLong(KEY_PARAM_ID, id);
        T fragment = (T) activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), clazz.getName());
        // Unlike the deprecated variant, the arguments are attached after the factory has created
        // the instance.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until onCreate has found a registry id, unless a subclass has called setParam.
     */
    protected Object getParam() {
        return mParam;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void setParam(Object param) {
        mParam = param;
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
