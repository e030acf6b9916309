/*
 * Inflates the join screen, binds its annotated views through ViewHelper, and handles only action
 * 7 from onOperate, by finishing the host activity.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;

/**
 * @ClassName: JoinFragment
 */
@Navigation(title = R.string.my_join)
public class JoinFragment extends Fragment implements OperatListener {

    /**
     * Takes no arguments; nothing is read from a bundle.
     */
    public static Fragment instance() {
        return new JoinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join, container, false);
        ViewHelper.init(this, view);
        return view;
    }

    @Override
    public void onOperate(int action, Bundle bundle) {
        // Every other action code is ignored.
        switch (action) {
            case 7:
                getActivity().finish();
                break;
        }
    }

}
