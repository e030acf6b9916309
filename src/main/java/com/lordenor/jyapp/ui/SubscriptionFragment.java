package com.lordenor.jyapp.ui;

import android.support.v4.app.Fragment;

/**
 * 订阅
 */
public class SubscriptionFragment extends Fragment {
}
