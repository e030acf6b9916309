/*
 * Calls PackageUtil.startSetting with the adapter's context when the offline title row's tryView
 * is tapped.
 */
package com.lordenor.jyapp.list.adapter;

import android.view.View;

import com.lordenor.jyapp.util.PackageUtil;

class TryClickListener implements View.OnClickListener {

    final JokeInfoAdapter adapter;

    TryClickListener(JokeInfoAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {
        PackageUtil.startSetting(adapter.context);
    }
}
