package brireza.in.endlesswikipediaarticles.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import brireza.in.endlesswikipediaarticles.pref.EndlessPref;
import brireza.in.endlesswikipediaarticles.util.Constant;

/**
 * The launcher. A notification's "type" and "typeID" open the search ("search") or the page
 * named by typeID, handed on as the deepLink extra; otherwise the walkthrough runs until it has
 * stored "isLoggedIn" as "1", and the dashboard opens after that.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        Bundle extras = getIntent().getExtras();
        String type = extras == null ? null : extras.getString("type");
        String typeID = extras == null ? null : extras.getString("typeID");
        if (!TextUtils.isEmpty(typeID)) {
            intent.putExtra(Constant.deepLink, typeID);
            intent.setClass(this, "search".equalsIgnoreCase(type) ? SearchActivity.class : PageDetailActivity.class);
        } else if (EndlessPref.getInstance().getString(this, "isLoggedIn", "0").equals("1")) {
            intent.setClass(this, DashboardActivity.class);
        } else {
            intent.setClass(this, WalkthroughActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
