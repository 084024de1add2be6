package selnonex.ayx;

import org.briviro.core.BriviroActivity;

/**
 * All behavior comes from BriviroActivity. This subclass only places the activity in the app's
 * own package.
 */
public class AppActivity extends BriviroActivity {
}
