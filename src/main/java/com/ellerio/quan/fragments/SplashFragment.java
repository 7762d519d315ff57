/*
 * Fragment that only inflates the splash layout, without attaching it to the container, and holds
 * no state; newInstance returns a fresh instance with no arguments.
 */
package com.ellerio.quan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;

public class SplashFragment extends BaseFragment {


    public SplashFragment() {
        // Required empty public constructor
    }

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
