/*
 * Favourites screen with eight buttons, each tied to a stored address under urlFavNN and a label
 * under commentFavNN, where NN runs from 01 to 08. A favourite tap normally puts its address into
 * the static urlFav and switches to Activity2. After the add button turns on add mode (red
 * background), the next favourite tap stores the address and comment fields under that slot and
 * relabels the buttons. urlFav passes the address between the two screens: Activity2 reads and
 * updates it, and this screen shows it in the address field on start.
 */
package program.android.vad.prikolbrowser;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

//============================================
public class MainActivity extends ActionBarActivity {

    /**
     * Static and held only in memory; it is not written to settings, so it resets to empty when
     * the process restarts.
     */
    static String urlFav = "";

    Button buttonFav01;
    Button buttonFav02;
    Button buttonFav03;
    Button buttonFav04;
    Button buttonFav05;
    Button buttonFav06;
    Button buttonFav07;
    Button buttonFav08;
    EditText editTextUrlFav;
    EditText editTextCommentFav;
    RelativeLayout relativeLayout3;

    /**
     * True while add mode is on, shown by the red background; one save turns it off again.
     */
    boolean buttonAddFavFlag = false;

    MyUtils mu;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //variables
        relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
        buttonFav01 = (Button) findViewById(R.id.buttonFav01);
        buttonFav02 = (Button) findViewById(R.id.buttonFav02);
        buttonFav03 = (Button) findViewById(R.id.buttonFav03);
        buttonFav04 = (Button) findViewById(R.id.buttonFav04);
        buttonFav05 = (Button) findViewById(R.id.buttonFav05);
        buttonFav06 = (Button) findViewById(R.id.buttonFav06);
        buttonFav07 = (Button) findViewById(R.id.buttonFav07);
        buttonFav08 = (Button) findViewById(R.id.buttonFav08);
        editTextUrlFav = (EditText) findViewById(R.id.editTextUrlFav);
        editTextCommentFav = (EditText) findViewById(R.id.editTextCommentFav);

        mu = new MyUtils(this);

        // Shows the address last viewed in Activity2 so it can be saved as a favourite.
        editTextUrlFav.setText(urlFav);

        loadSettings();
    }
    //=========================================================================
    @Override
    public void onBackPressed() {
        // Back asks whether to quit the app instead of leaving the screen.
        mu.showDlgStopApp();
    }
    //=========================================================================
    void loadSettings() {
        // Slots 01 to 03 get a default address and label only when the stored address is empty, so
        // user edits survive later starts. A slot saved with an empty address is seeded again on
        // the next call. The address is staged without commit and the comment write commits both,
        // since they share one editor.
        if (mu.getSetting("urlFav01","").equals("")) {
            mu.setSetting("urlFav01", "http://www.rbc.ru/", false);
            mu.setSetting("commentFav01", "РБК (новости)", true);
        }
        if (mu.getSetting("urlFav02","").equals("")) {
            mu.setSetting("urlFav02", "http://www.ya.ru/", false);
            mu.setSetting("commentFav02", "ПОИСК", true);
        }
        if (mu.getSetting("urlFav03","").equals("")) {
            mu.setSetting("urlFav03", "http://www.rambler.ru/", false);
            mu.setSetting("commentFav03", "РАМБЛЕР", true);
        }

        // Every button is relabelled from settings; a slot never set gets an empty label.
        buttonFav01.setText(mu.getSetting("commentFav01",""));
        buttonFav02.setText(mu.getSetting("commentFav02",""));
        buttonFav03.setText(mu.getSetting("commentFav03",""));
        buttonFav04.setText(mu.getSetting("commentFav04",""));
        buttonFav05.setText(mu.getSetting("commentFav05",""));
        buttonFav06.setText(mu.getSetting("commentFav06",""));
        buttonFav07.setText(mu.getSetting("commentFav07",""));
        buttonFav08.setText(mu.getSetting("commentFav08",""));
    }

    // saves the favourite in add mode, otherwise opens it
    void toFav(String favN) {
        if (buttonAddFavFlag) {
            // Cleared first so one press of the add button saves exactly one slot.
            buttonAddFavFlag = false;
            relativeLayout3.setBackgroundColor(Color.BLACK);
            // Staged only; the commit in the next call writes address and comment together.
            mu.setSetting("urlFav"+favN, editTextUrlFav.getText().toString(), false);
            mu.setSetting("commentFav"+favN, editTextCommentFav.getText().toString(), true);
            // Reloads the labels so the changed button shows its new comment at once.
            loadSettings();
        } else {
            urlFav = mu.getSetting("urlFav"+favN,"");
            startActivity(new Intent(this, Activity2.class));
            // Closing this screen leaves Activity2 alone on the stack; its favourites button
            // starts a fresh MainActivity.
            finish();
        }
    }

    //onClick
    public void onClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        if (v.getId() == R.id.textViewInfo) {
            // ACTION_VIEW lets the system choose an app for the link; startActivity throws
            // ActivityNotFoundException if none can handle it.
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:sample.publisher")));
        }

        if (v.getId() == R.id.buttonDonation) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://money.yandex.ru/embed/shop.xml?account=YOUR_ACCOUNT_ID&quickpay=shop&payment-type-choice=on&writer=buyer&targets-hint=&default-sum=0&button-text=01&comment=on&hint=&successURL=")));
        }

        if (v.getId() == R.id.buttonAddFav) {
            // Each press flips add mode, and the background colour follows the new state.
            buttonAddFavFlag = !buttonAddFavFlag;
            if (buttonAddFavFlag) {
                relativeLayout3.setBackgroundColor(Color.RED);
            } else {
                relativeLayout3.setBackgroundColor(Color.BLACK);
            }
        }

        // Each favourite button passes its two-digit slot number, which toFav appends to the
        // setting keys.
        if (v.getId() == R.id.buttonFav01) {
            toFav("01");
        }
        if (v.getId() == R.id.buttonFav02) {
            toFav("02");
        }
        if (v.getId() == R.id.buttonFav03) {
            toFav("03");
        }
        if (v.getId() == R.id.buttonFav04) {
            toFav("04");
        }
        if (v.getId() == R.id.buttonFav05) {
            toFav("05");
        }
        if (v.getId() == R.id.buttonFav06) {
            toFav("06");
        }
        if (v.getId() == R.id.buttonFav07) {
            toFav("07");
        }
        if (v.getId() == R.id.buttonFav08) {
            toFav("08");
        }

    }

}//============================================
