/*
 * Static helpers shared across screens, backed by the local "db" preferences file and a Firebase
 * Realtime Database. CalculateScore turns per-set percentages saved by ShowActivity into two
 * overall scores; a perfect overall score leads to TryShowDialog, which can collect a name and
 * send it through SendWinnerName. GetWinner reads names back from the same database node,
 * SendStatus logs one usage entry, and CheckForUpdates compares the remote version with
 * APP_VERSION. Two flags gate the win dialog: "won" stays set once a name is sent, while
 * "alreadyShown" limits the dialog to once per launch because SplashActivity clears it.
 */
package com.fenrenia.toria.App;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrenia.toria.Interfaces.IBooleanTriger;
import com.fenrenia.toria.Interfaces.ITriger;
import com.fenrenia.toria.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppFunctions {

    public static final String APP_PNAME = "com.fenrenia.toria";
    /**
     * Compared as a number with the database's "version" value in CheckForUpdates, so "3.10" would
     * rank below "3.6".
     */
    public static final double APP_VERSION=Double.parseDouble("3.6");

    public static final String resultURL="http://www.mot.gov.ps/MOTWebServices/Exam.aspx";
    public static final String ex1URL="https://www.al-ahliya.com/eb/1540020001.pdf";
    public static final String ex2URL="https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/touria.pdf?alt=media&token=YOUR_STORAGE_TOKEN";
    public static final String busURL="https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/touriaSha7en.pdf?alt=media&token=YOUR_STORAGE_TOKEN";
    public static final String SignsURL="https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/Trafficsign.pdf?alt=media&token=YOUR_STORAGE_TOKEN";
    public static final String privateURL="https://firebasestorage.googleapis.com/v0/b/sample-project.example/o/touriaPrivate.pdf?alt=media&token=YOUR_STORAGE_TOKEN";


    /**
     * Reads the last ten winner entries once and returns the name of the final entry with a
     * non-empty name, in the database's key order. It returns null when there are no entries or
     * the read is cancelled. The callback runs on the listener thread.
     */
    public static void GetWinner(final ITriger<String> triger){
        FirebaseDatabase.getInstance().getReference().child("stupid_winners").limitToLast(10).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String x= null;
                for (DataSnapshot l : dataSnapshot.getChildren()){
                    String name= String.valueOf(l.child("name").getValue());
                    if(!TextUtils.isEmpty(name)){
                        x=name;
                    }
                }
                triger.Triger(x);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                triger.Triger(null);

            }
        });
    }




    /**
     * Maps a percentage to a colour: 90 and above is green, 50 to 89 is a blue shade, and below 50
     * is red. For example, 75 gives the blue shade, and 50 is the blue that ShowActivity uses for
     * selections.
     */
    public static int getColor(int rs){
        if(rs>=90)
            return Color.GREEN;
        else if (rs>=50)
            return Color.parseColor("#65c2d7");
        else return Color.RED;
    }

    /**
     * Each set's percentage is stored under "score:" plus the set id. Missing sets count as 0, so
     * unattempted sets lower the average.
     */
    public static void CalculateScore(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("db",Context.MODE_PRIVATE);
        int wsqTot=0,wbqTot=0;


        int qCount = Mapping.getQCount("wsq");
        for (int i = 1; i <=qCount ; i++) {
            wsqTot+=sharedPreferences.getInt("score:wsq"+i,0);
        }
        int qCountBus=Mapping.getQCount("wbq");
        for (int i=1;i<=qCountBus;i++){
            wbqTot+=sharedPreferences.getInt("score:wbq"+i,0);
        }



        // Averages the set percentages and truncates. For example, three sets scored 100, 80 and 0
        // give 180 / 300 = 0.6, which becomes 60. With a count of zero, the division is 0/0, which
        // is NaN, and the int cast turns it into 0.
        double wsqAvg=wsqTot;
        wsqAvg=wsqAvg/(qCount*100.f);
        wsqAvg*=100;
        int wsqScore= (int) wsqAvg;

        double busAvg=wbqTot;
        busAvg=busAvg/(qCountBus*100.f);
        busAvg*=100;
        int wbqScore= (int) busAvg;

        Log.d("mytag","busAvg: "+wbqScore+" "+wbqTot);


        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("wsqScore",wsqScore);
        editor.putInt("wbqScore",wbqScore);
        // commit writes synchronously, so both scores are stored before the dialog can appear.
        editor.commit();


        // One perfect total, in either the wsq or the wbq group, is enough to offer the dialog.
        if(wsqScore==100||wbqScore==100)
        TryShowDialog(context);

    }

    private static void TryShowDialog(final Context context) {

        SharedPreferences sharedPreferences=context.getSharedPreferences("db", Context.MODE_PRIVATE);
        // A user who already sent a name is never asked again. alreadyShown is cleared on each
        // launch by SplashActivity.
        if(sharedPreferences.getBoolean("won",false))return;

        if (sharedPreferences.getBoolean("alreadyShown",false))return;

        // The flag is set before the dialog shows, so a later perfect score in the same launch
        // does not open a second dialog. This holds even if this one is dismissed without sending.
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("alreadyShown",true);
        editor.apply();


        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.dialog_win);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final EditText input =dialog.findViewById(R.id.editText);
        final View send=dialog.findViewById(R.id.sendBtn);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences=context.getSharedPreferences("db", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                // Sending is what sets won, so it can only happen once. The entered text is sent
                // as typed, even if empty.
                editor.putBoolean("won",true);
                editor.apply();

                SendWinnerName(input.getText().toString());
                Toast.makeText(context,R.string.thank,Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * push() creates a new unique child for each call, so repeated sends add entries rather than
     * replacing one. Each entry holds the name, the readable date and the millisecond epoch.
     */
    private static void SendWinnerName(String name){
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("stupid_winners");

        Map<String, Object> map = new HashMap<>();

        map.put("name", name);
        map.put("date", AppFunctions.getDate());
        map.put("epoch", new Date().getTime());

        ref.push().setValue(map);
    }




    /**
     * Formats the current local time as short weekday, day, short month, year, then 24-hour time,
     * using the device locale's names.
     */
    public static String getDate() {
        SimpleDateFormat s = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm", Locale.getDefault());
        return s.format(Calendar.getInstance().getTime());
    }




    /**
     * The "sent" flag is written before the push, so only the first call ever pushes a usage
     * entry. That stays true until the app data is cleared, and it does not depend on whether the
     * write reached the server.
     */
    public static void SendStatus(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("db", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.getBoolean("sent", false))
            return;

        editor.putBoolean("sent", true);
        editor.apply();


        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("usage");
        reference.push().setValue(AppFunctions.getDate());

    }



     /**
      * The callback gets true only when the remote version is numerically greater than
      * APP_VERSION, for example 3.7 against 3.6. A missing or non-numeric value throws inside the
      * try and is swallowed. A cancelled read also returns nothing, so in those cases the callback
      * is never invoked.
      */
     public static void CheckForUpdates(final IBooleanTriger iBooleanTriger){
        FirebaseDatabase.getInstance().getReference().child("version").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
               try{
                  double ver=Double.parseDouble(dataSnapshot.getValue().toString());
                  if(ver>APP_VERSION)iBooleanTriger.OnTriger(true);
                  else iBooleanTriger.OnTriger(false);
               }catch (Exception ignored){

               }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
     }




}
