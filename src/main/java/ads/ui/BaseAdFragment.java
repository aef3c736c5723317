/*
 * Empty abstract Fragment base that AdFragment extends.
 */
package ads.ui;

import androidx.fragment.app.Fragment;

public abstract class BaseAdFragment extends Fragment {
}
