/*
 * Supplies the three pages of a ViewPager2: position 0 is a HomeFragment, 1 is a NewsFragment and
 * 2 is a SettingsFragment. Each new fragment is also kept in a public field, so callers can reach
 * the latest instance.
 */
package app.browse;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvirex.instadarkmode.R;

public class TabPagerAdapter extends FragmentStateAdapter {

    /**
     * String resources for the tab labels, in the same order as the positions handled by
     * createFragment.
     */
    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};
    public HomeFragment browseFragment;
    public NewsFragment newsFragment;
    public SettingsFragment settingsFragment;

    public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Fragment fragment = null;
        // A new fragment is created each time the pager asks for one, and it replaces the earlier
        // reference in its field.
        switch (position) {
            case 0:
                browseFragment = new HomeFragment();
                fragment = browseFragment;
                break;
            case 1:
                newsFragment = new NewsFragment();
                fragment = newsFragment;
                break;
            case 2:
                settingsFragment = new SettingsFragment();
                fragment = settingsFragment;
                break;
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        // Fixed at three, matching the cases of the switch and the entries of tabTitles.
        return 3;
    }
}
