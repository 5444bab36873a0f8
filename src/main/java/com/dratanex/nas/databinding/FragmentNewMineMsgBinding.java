/*
 * Collects the views of the fragment_new_mine_msg layout into final fields, so callers reach each
 * one directly instead of searching the tree by id. Callers get an instance from inflate, which
 * builds the layout and passes its root to bind. They can also call bind on a tree that is already
 * inflated. bind looks up every required id in a fixed order. If all are found, it hands them to
 * the private constructor; otherwise it throws on the first one missing, so a constructed instance
 * never holds a null view.
 */
package com.dratanex.nas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratanex.nas.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout this is.
 */
public final class FragmentNewMineMsgBinding implements ViewBinding {
    /**
     * The same object bind received, narrowed to ConstraintLayout; it stays private and is exposed
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is found by id under the root. Its declared type must match the
     * view's class in the layout, because the generic result of findViewById is checked on
     * assignment in bind; a mismatch throws ClassCastException there rather than the missing-view
     * error.
     */
    @NonNull
    public final ConstraintLayout clBackup;

    @NonNull
    public final ConstraintLayout clDevice;

    @NonNull
    public final ConstraintLayout clMyUser;

    @NonNull
    public final ConstraintLayout clOtherService;

    @NonNull
    public final ConstraintLayout clUser;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarEdit;

    @NonNull
    public final ImageView ivTimeSwitchNew;

    @NonNull
    public final ProgressBar pbStorage;

    @NonNull
    public final RelativeLayout rlTimeSwitch;

    @NonNull
    public final TextView tvBackup;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceOff;

    @NonNull
    public final TextView tvDeviceTimeSwitch;

    @NonNull
    public final TextView tvDiskInfo;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvEmptyOne;

    @NonNull
    public final TextView tvEmptyThree;

    @NonNull
    public final TextView tvEmptyTwo;

    @NonNull
    public final TextView tvFactoryRest;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvMyUserHint;

    @NonNull
    public final TextView tvNetworkSetting;

    @NonNull
    public final TextView tvOtherServiceHint;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRecycle;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final TextView tvStorageMode;

    @NonNull
    public final TextView tvTutorial;

    @NonNull
    public final TextView tvUserCategory;

    @NonNull
    public final TextView tvUserInvite;

    @NonNull
    public final TextView tvUserList;

    @NonNull
    public final TextView tvVersionUpgrade;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null. The argument order must match the call in bind exactly. Most arguments are TextViews,
     * so swapping two of them would still compile but would put the wrong view in a field.
     */
    private FragmentNewMineMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBackup,
            @NonNull ConstraintLayout clDevice, @NonNull ConstraintLayout clMyUser,
            @NonNull ConstraintLayout clOtherService, @NonNull ConstraintLayout clUser, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivAvatarEdit, @NonNull ImageView ivTimeSwitchNew, @NonNull ProgressBar pbStorage,
            @NonNull RelativeLayout rlTimeSwitch, @NonNull TextView tvBackup, @NonNull TextView tvCollection,
            @NonNull TextView tvCustomerService, @NonNull TextView tvDeviceInfo, @NonNull TextView tvDeviceName,
            @NonNull TextView tvDeviceOff, @NonNull TextView tvDeviceTimeSwitch, @NonNull TextView tvDiskInfo,
            @NonNull TextView tvDownload, @NonNull TextView tvEmptyOne, @NonNull TextView tvEmptyThree,
            @NonNull TextView tvEmptyTwo, @NonNull TextView tvFactoryRest, @NonNull TextView tvFeedback,
            @NonNull TextView tvMyUserHint, @NonNull TextView tvNetworkSetting, @NonNull TextView tvOtherServiceHint,
            @NonNull TextView tvPhone, @NonNull TextView tvRecycle, @NonNull TextView tvShare,
            @NonNull TextView tvStorage, @NonNull TextView tvStorageMode, @NonNull TextView tvTutorial,
            @NonNull TextView tvUserCategory, @NonNull TextView tvUserInvite, @NonNull TextView tvUserList,
            @NonNull TextView tvVersionUpgrade) {
        this.rootView = rootView;
        this.clBackup = clBackup;
        this.clDevice = clDevice;
        this.clMyUser = clMyUser;
        this.clOtherService = clOtherService;
        this.clUser = clUser;
        this.ivAvatar = ivAvatar;
        this.ivAvatarEdit = ivAvatarEdit;
        this.ivTimeSwitchNew = ivTimeSwitchNew;
        this.pbStorage = pbStorage;
        this.rlTimeSwitch = rlTimeSwitch;
        this.tvBackup = tvBackup;
        this.tvCollection = tvCollection;
        this.tvCustomerService = tvCustomerService;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceOff = tvDeviceOff;
        this.tvDeviceTimeSwitch = tvDeviceTimeSwitch;
        this.tvDiskInfo = tvDiskInfo;
        this.tvDownload = tvDownload;
        this.tvEmptyOne = tvEmptyOne;
        this.tvEmptyThree = tvEmptyThree;
        this.tvEmptyTwo = tvEmptyTwo;
        this.tvFactoryRest = tvFactoryRest;
        this.tvFeedback = tvFeedback;
        this.tvMyUserHint = tvMyUserHint;
        this.tvNetworkSetting = tvNetworkSetting;
        this.tvOtherServiceHint = tvOtherServiceHint;
        this.tvPhone = tvPhone;
        this.tvRecycle = tvRecycle;
        this.tvShare = tvShare;
        this.tvStorage = tvStorage;
        this.tvStorageMode = tvStorageMode;
        this.tvTutorial = tvTutorial;
        this.tvUserCategory = tvUserCategory;
        this.tvUserInvite = tvUserInvite;
        this.tvUserList = tvUserList;
        this.tvVersionUpgrade = tvVersionUpgrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewMineMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewMineMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes LayoutInflater return the layout's own root,
        // which is what bind needs. With attach true it would return parent instead. Passing
        // parent still lets it build layout params that suit the parent.
        View root = inflater.inflate(R.layout.fragment_new_mine_msg, parent, false);
        // Attaching happens before bind runs. If bind then throws for a missing view, the inflated
        // root remains added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewMineMsgBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a break happens it still holds the id that was not
        // found.
        int id;
        // The labeled block gives one failure exit. Each null check breaks out of it to the throw
        // below, and only the return at its end leaves the method normally.
        missingId: {
            // The first missing id in this order decides the error. For example, if both tvPhone
            // and tvShare were absent, id would be R.id.tvPhone at the break, since tvPhone is
            // checked earlier.
            id = R.id.clBackup;
            ConstraintLayout clBackup = rootView.findViewById(R.id.clBackup);
            if (clBackup == null) {
                break missingId;
            }

            id = R.id.clDevice;
            ConstraintLayout clDevice = rootView.findViewById(R.id.clDevice);
            if (clDevice == null) {
                break missingId;
            }

            id = R.id.clMyUser;
            ConstraintLayout clMyUser = rootView.findViewById(R.id.clMyUser);
            if (clMyUser == null) {
                break missingId;
            }

            id = R.id.clOtherService;
            ConstraintLayout clOtherService = rootView.findViewById(R.id.clOtherService);
            if (clOtherService == null) {
                break missingId;
            }

            id = R.id.clUser;
            ConstraintLayout clUser = rootView.findViewById(R.id.clUser);
            if (clUser == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivAvatarEdit;
            ImageView ivAvatarEdit = rootView.findViewById(R.id.ivAvatarEdit);
            if (ivAvatarEdit == null) {
                break missingId;
            }

            id = R.id.ivTimeSwitchNew;
            ImageView ivTimeSwitchNew = rootView.findViewById(R.id.ivTimeSwitchNew);
            if (ivTimeSwitchNew == null) {
                break missingId;
            }

            id = R.id.pbStorage;
            ProgressBar pbStorage = rootView.findViewById(R.id.pbStorage);
            if (pbStorage == null) {
                break missingId;
            }

            // The layout id is rl_time_switch while the field is rlTimeSwitch. Renaming this id in
            // the layout means changing both references on this line and the one below.
            id = R.id.rl_time_switch;
            RelativeLayout rlTimeSwitch = rootView.findViewById(R.id.rl_time_switch);
            if (rlTimeSwitch == null) {
                break missingId;
            }

            id = R.id.tvBackup;
            TextView tvBackup = rootView.findViewById(R.id.tvBackup);
            if (tvBackup == null) {
                break missingId;
            }

            id = R.id.tvCollection;
            TextView tvCollection = rootView.findViewById(R.id.tvCollection);
            if (tvCollection == null) {
                break missingId;
            }

            id = R.id.tvCustomerService;
            TextView tvCustomerService = rootView.findViewById(R.id.tvCustomerService);
            if (tvCustomerService == null) {
                break missingId;
            }

            id = R.id.tvDeviceInfo;
            TextView tvDeviceInfo = rootView.findViewById(R.id.tvDeviceInfo);
            if (tvDeviceInfo == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = rootView.findViewById(R.id.tvDeviceName);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvDeviceOff;
            TextView tvDeviceOff = rootView.findViewById(R.id.tvDeviceOff);
            if (tvDeviceOff == null) {
                break missingId;
            }

            id = R.id.tvDeviceTimeSwitch;
            TextView tvDeviceTimeSwitch = rootView.findViewById(R.id.tvDeviceTimeSwitch);
            if (tvDeviceTimeSwitch == null) {
                break missingId;
            }

            id = R.id.tvDiskInfo;
            TextView tvDiskInfo = rootView.findViewById(R.id.tvDiskInfo);
            if (tvDiskInfo == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = rootView.findViewById(R.id.tvDownload);
            if (tvDownload == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the field names, which is why tvEmptyThree
            // is checked before tvEmptyTwo. The order matters only for which id is reported when
            // several are missing.
            id = R.id.tvEmptyOne;
            TextView tvEmptyOne = rootView.findViewById(R.id.tvEmptyOne);
            if (tvEmptyOne == null) {
                break missingId;
            }

            id = R.id.tvEmptyThree;
            TextView tvEmptyThree = rootView.findViewById(R.id.tvEmptyThree);
            if (tvEmptyThree == null) {
                break missingId;
            }

            id = R.id.tvEmptyTwo;
            TextView tvEmptyTwo = rootView.findViewById(R.id.tvEmptyTwo);
            if (tvEmptyTwo == null) {
                break missingId;
            }

            id = R.id.tvFactoryRest;
            TextView tvFactoryRest = rootView.findViewById(R.id.tvFactoryRest);
            if (tvFactoryRest == null) {
                break missingId;
            }

            id = R.id.tvFeedback;
            TextView tvFeedback = rootView.findViewById(R.id.tvFeedback);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tvMyUserHint;
            TextView tvMyUserHint = rootView.findViewById(R.id.tvMyUserHint);
            if (tvMyUserHint == null) {
                break missingId;
            }

            id = R.id.tvNetworkSetting;
            TextView tvNetworkSetting = rootView.findViewById(R.id.tvNetworkSetting);
            if (tvNetworkSetting == null) {
                break missingId;
            }

            id = R.id.tvOtherServiceHint;
            TextView tvOtherServiceHint = rootView.findViewById(R.id.tvOtherServiceHint);
            if (tvOtherServiceHint == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = rootView.findViewById(R.id.tvPhone);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvRecycle;
            TextView tvRecycle = rootView.findViewById(R.id.tvRecycle);
            if (tvRecycle == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = rootView.findViewById(R.id.tvShare);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvStorage;
            TextView tvStorage = rootView.findViewById(R.id.tvStorage);
            if (tvStorage == null) {
                break missingId;
            }

            id = R.id.tvStorageMode;
            TextView tvStorageMode = rootView.findViewById(R.id.tvStorageMode);
            if (tvStorageMode == null) {
                break missingId;
            }

            id = R.id.tvTutorial;
            TextView tvTutorial = rootView.findViewById(R.id.tvTutorial);
            if (tvTutorial == null) {
                break missingId;
            }

            id = R.id.tvUserCategory;
            TextView tvUserCategory = rootView.findViewById(R.id.tvUserCategory);
            if (tvUserCategory == null) {
                break missingId;
            }

            id = R.id.tvUserInvite;
            TextView tvUserInvite = rootView.findViewById(R.id.tvUserInvite);
            if (tvUserInvite == null) {
                break missingId;
            }

            id = R.id.tvUserList;
            TextView tvUserList = rootView.findViewById(R.id.tvUserList);
            if (tvUserList == null) {
                break missingId;
            }

            id = R.id.tvVersionUpgrade;
            TextView tvVersionUpgrade = rootView.findViewById(R.id.tvVersionUpgrade);
            if (tvVersionUpgrade == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point. The cast requires the layout's top-level
            // element to be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new FragmentNewMineMsgBinding((ConstraintLayout) rootView, clBackup, clDevice, clMyUser,
                    clOtherService, clUser, ivAvatar, ivAvatarEdit, ivTimeSwitchNew, pbStorage, rlTimeSwitch, tvBackup,
                    tvCollection, tvCustomerService, tvDeviceInfo, tvDeviceName, tvDeviceOff, tvDeviceTimeSwitch,
                    tvDiskInfo, tvDownload, tvEmptyOne, tvEmptyThree, tvEmptyTwo, tvFactoryRest, tvFeedback,
                    tvMyUserHint, tvNetworkSetting, tvOtherServiceHint, tvPhone, tvRecycle, tvShare, tvStorage,
                    tvStorageMode, tvTutorial, tvUserCategory, tvUserInvite, tvUserList, tvVersionUpgrade);
        }
        // The name has the form package:type/entry, for example "com.dratanex.nas:id/tvPhone". It is
        // used because the raw int id is not readable in a crash log.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing at bind time means a missing view shows up at once, with its resource name,
        // rather than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
