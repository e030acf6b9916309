package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MessageListFragment extends ProgressFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is never used; the returned view comes from the superclass.
        View view = inflater.inflate(2130903087, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
