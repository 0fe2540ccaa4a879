/*
 * Shows the activity_main layout and gives its grid view an ImageAdapter built on this activity,
 * which supplies the grid's cells.
 */
package ixvelia.panda;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((GridView) findViewById(R.id.grid)).setAdapter(new ImageAdapter(this));
    }
}
