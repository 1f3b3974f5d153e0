/*
 * A bare activity that applies the app theme and adds the energy tab fragment to a single frame
 * layout. Tests reach the fragment through tab. commitNow attaches it within onCreate, so its
 * views exist once Robolectric's setup returns.
 */
package com.torrelix.heataddition.extendenergy;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.torrelix.heataddition.R;
import com.torrelix.heataddition.extendenergy.ui.fragment.ExtensiveEnergyFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** Plain host for the energy tab (HomeActivity, its real host, comes with the home screen). */
public class EnergyHost extends RxAppCompatActivity {

    public final ExtensiveEnergyFragment tab = new ExtensiveEnergyFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the fragment inflates with the app's styles.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs the container to have an id.
        container.setId(android.R.id.content + 1);
        setContentView(container);
        getSupportFragmentManager().beginTransaction().add(container.getId(), tab).commitNow();
    }
}
