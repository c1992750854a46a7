/*
 * One quiz screen. It loads a question set from a raw text resource chosen by the intent's id,
 * lists the questions in a RecyclerView, and lets the user pick answers. The floating button
 * alternates two modes kept in the static MODE field. The first press reveals correct answers,
 * shows the score, and saves the percentage under "score:"+id, which AppFunctions.CalculateScore
 * later sums. The next press resets every question for another attempt. The activity and adapter
 * share one QModel list, so answers recorded by row clicks are what GetWinCount counts.
 */
package com.fenrenia.toria;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrenia.toria.App.AppFunctions;
import com.fenrenia.toria.App.Mapping;
import com.fenrenia.toria.model.QModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private FloatingActionButton actionButton;
    MyAdapter adapter;
    String id,type,no;
    private static int MODE;// 0 answers hidden, 1 answers and score shown
    private ArrayList<QModel> QList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        setSupportActionBar(findViewById(R.id.toolbar));


        // The id picks both the question resource and the score key. type picks the toolbar title,
        // and no is the set number shown beside it.
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        no=getIntent().getStringExtra("no");

        // MODE is static, so it outlives the activity. It must be reset here, or a new quiz would
        // open in review mode.
        MODE=0;

        try {
            QList=CreateList(this,id);
            // CreateList returns null on any read or format error, and the screen then closes
            // rather than showing an empty list.
            if(QList==null)throw new Exception("Null List");

        } catch (Exception e) {
            e.printStackTrace();

            finish();
            return;
        }
        adapter=new MyAdapter(QList);
        recyclerView=findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        actionButton=findViewById(R.id.floatingActionButton);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (MODE) {
                    case 0:
                        for (QModel model : QList) {
                            model.setShowAns(true);
                        }
                        adapter.notifyDataSetChanged();


                        // The count is taken after answers are revealed. ApplyScore counts again
                        // from the same list, so the dialog and the stored score agree.
                        ShowAlert(GetWinCount());


                        ApplyScore();

                        MODE=1;

                        actionButton.setImageResource(R.drawable.ic_refresh_white_24dp);
                        break;
                    case 1:
                        // Calls each question's own Reset, then rebinds. The answering-mode branch
                        // in onBindViewHolder restores colours and enabled buttons.
                        adapter.Reset();
                        adapter.notifyDataSetChanged();
                        actionButton.setImageResource(R.drawable.ic_done_white_24dp);
                        MODE=0;
                        break;
                }
            }
        });

        // The argument is ignored by the override below. Calling it is what fills the two toolbar
        // labels.
        setTitle("");


    }

    @Override
    public void setTitle(CharSequence title) {
        // The font is loaded from assets on every call.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/boahmed.ttf");

        TextView first = findViewById(R.id.toolbar_text1);
        TextView second = findViewById(R.id.toolbar_text2);
        first.setText(Mapping.getTitle(type, this));
        // A fixed label followed by the set number from the intent.
        second.setText("نموذج رقم "+no);

        first.setTypeface(typeface);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    /**
     * Stores the truncated percentage of correct answers. For example, 15 of 20 gives 0.75 × 100 =
     * 75. An empty list gives 0/0, which is NaN, and that is stored as 0. A retry overwrites the
     * earlier score for this id.
     */
    private double ApplyScore(){

        double correct=GetWinCount(),total=QList.size();

        int rs= (int) ((correct/total)*100.f);

        SharedPreferences sharedPreferences=getSharedPreferences("db",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        editor.putInt("score:"+id, rs);

        Log.d("mytag","score:"+id);
        Log.d("mytag",""+rs);
        Log.d("mytag","a: "+(int)correct);
        Log.d("mytag","size: "+QList.size());

        editor.apply();

        return rs;

    }

    /**
     * Compares the selected answer number with the correct one as strings, ignoring case, so both
     * must use the same number format, such as "3" and "3".
     */
    private int GetWinCount(){
        int x=0;
        for (QModel l : QList) {
            if(l.getAns().equalsIgnoreCase(l.getAnswer()))x++;
        }
        return x;
    }




    /**
     * Shows the result as "correct / total", for example "15 / 20".
     */
    private void ShowAlert(int x) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_result);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        final View okBtn = dialog.findViewById(R.id.okBtn);
        TextView tv = dialog.findViewById(R.id.textView);
        tv.setText(x + " / " + QList.size());

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.DialogTheme);
        dialog.show();

    }




    /**
     * Holds the same list instance as the activity, so clicks that change a model are visible to
     * GetWinCount without copying.
     */
    private static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private ArrayList<QModel> QList;
        public static class ViewHolder extends RecyclerView.ViewHolder {
            private RadioButton tv_a[] = new RadioButton[5];//one extra
            private TextView tv_q;
            private ImageView img;
            View line;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_q = itemView.findViewById(R.id.tv_q);
                tv_a[0] = itemView.findViewById(R.id.tv_a1);
                tv_a[1] = itemView.findViewById(R.id.tv_a2);
                tv_a[2] = itemView.findViewById(R.id.tv_a3);
                tv_a[3] = itemView.findViewById(R.id.tv_a4);
                tv_a[4] = itemView.findViewById(R.id.tv_a5);

                img = itemView.findViewById(R.id.img);
                line = itemView.findViewById(R.id.line);

            }

            void setLineBG(int res) {
                line.setBackgroundColor(res);
            }
            void setQ(String txt) {
                tv_q.setText(txt);
            }

            void setA1(String txt) {
                tv_a[0].setText(txt);
            }

            void setA2(String txt) {
                tv_a[1].setText(txt);
            }

            void setA3(String txt) {
                tv_a[2].setText(txt);
            }

            void setA4(String txt) {
                tv_a[3].setText(txt);
            }

            /**
             * Checking the fifth button, which never receives answer text, is how a row displays
             * "no answer selected".
             */
            void Reset(){
                tv_a[4].setChecked(true);
            }

            /**
             * The literal text "false" in the picture line means the question has no image. Any
             * other value is resolved to a drawable by Mapping.getImgRes.
             */
            void setImg(String imgName) {
                if (imgName.equalsIgnoreCase("false"))
                    img.setVisibility(View.GONE);
                else {
                    img.setVisibility(View.VISIBLE);

                    img.setImageResource(Mapping.getImgRes(imgName));
                }
            }
        }

        public MyAdapter(ArrayList<QModel> l) {
            QList = l;
        }


        public void Reset(){
            for (QModel question:
                    QList) {
                question.Reset();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_qs, parent, false);

            return new ViewHolder(itemLayoutView);
        }



        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            final QModel model = QList.get(position);

            holder.setQ(model.getQ());
            holder.setA1(model.getA1());
            holder.setA2(model.getA2());
            holder.setA3(model.getA3());
            holder.setA4(model.getA4());
            holder.setImg(model.getPic());

            String SelAns=model.getAns();//index
            String CorrectId=model.getAnswer();//id
            boolean ShowAns=model.isShowAns();

            // Clears any check left over from the row's previous use, since a recycled row still
            // holds another question's check, and restores the model's own answer in both modes.
            holder.Reset();
            // The selected number n checks button n-1. For example, "2" checks tv_a[1], and values
            // of 0 or below leave only the fifth button checked.
            if(Integer.parseInt(SelAns)>0) holder.tv_a[Integer.parseInt(SelAns)-1].setChecked(true);

            // The review loop covers all five buttons and disables them so answers can't change.
            // For example, if the correct answer is 3 and 1 was picked, tv_a[2] is green, tv_a[0]
            // is red and the rest are black. When the pick is correct, green wins because that
            // test comes first.
            if(ShowAns) {

                for (int i = 0; i < holder.tv_a.length; i++) {
                    int bs = i + 1;
                    if (bs == Integer.parseInt(CorrectId)) {
                        holder.tv_a[i].setTextColor(Color.GREEN);
                    } else if (bs == Integer.parseInt(SelAns)) {
                        holder.tv_a[i].setTextColor(Color.RED);
                    } else holder.tv_a[i].setTextColor(Color.BLACK);



                     holder.tv_a[i].setEnabled(false);
                }

                // The row's side line is green only when the stored strings match exactly.
                if(CorrectId.equals(SelAns)){
                    holder.setLineBG(Color.GREEN);
                }else  holder.setLineBG(Color.RED);

            }else{

                // A recycled row may come from review mode, so colours and enabled state are
                // restored for every button.
                for (int i = 0; i < holder.tv_a.length; i++) {
                    holder.tv_a[i].setTextColor(Color.BLACK);
                    holder.tv_a[i].setEnabled(true);
                }

                if(Integer.parseInt(model.getAns())>0){
                    // Answer n maps to button n-1, so answer 2 colours tv_a[1]. getColor(50) gives
                    // the blue shade.
                    holder.tv_a[Integer.parseInt(model.getAns())-1].setTextColor(AppFunctions.getColor(50));
                    Log.d("mytag","checked "+(Integer.parseInt(model.getAns())-1));
                }

                holder.setLineBG(AppFunctions.getColor(50));

            }

            // Listeners are attached after the check state and colours are set above. A listener
            // left from the row's earlier binding may fire during those setChecked calls, but it
            // only recolours text that the loops then overwrite.
            for (int i = 0; i < holder.tv_a.length; i++) {
                final int bs = i + 1;


                // Keeps the checked button blue and turns a button black when it is unchecked, so
                // only the current choice stays highlighted.
                holder.tv_a[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                        if(!isChecked)
                        holder.tv_a[bs-1].setTextColor(Color.BLACK);
                        else holder.tv_a[bs-1].setTextColor(AppFunctions.getColor(50));

                    }
                });


                // Records the 1-based number of the clicked button as a string on this row's
                // model. This is the value that GetWinCount and ApplyScore read.
                holder.tv_a[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        model.setAns(""+bs);
                        Log.d("mytag","checked "+bs+" at ");
                    }
                });

            }



        }




        @Override
        public int getItemCount() {
            return QList.size();
        }
    }

    /**
     * Reads the resource picked by Mapping.getQnRes(id), seven lines per question. Answer, picture
     * and correct-answer lines are trimmed; the question line is not. If the file ends partway
     * through a question, readLine returns null and trim throws, so the general catch makes the
     * whole result null. An IOException also ends in null.
     */
    public static ArrayList<QModel> CreateList(Context context , String id){
        ArrayList<QModel> QList=new ArrayList<>(20);



        try {
            Resources res = context.getResources();
            InputStream in_s = res.openRawResource(Mapping.getQnRes(id));

            BufferedReader br = new BufferedReader(new InputStreamReader(in_s));
            String line;
            try {
                // each question takes seven lines: question, four answers, picture, correct answer
                while ((line = br.readLine()) != null) {
                    String q=line;
                     String a1=br.readLine().trim();
                     String a2=br.readLine().trim();
                     String a3=br.readLine().trim();
                     String a4=br.readLine().trim();
                     String pic=br.readLine().trim();
                     String answer=br.readLine().trim();

                    QModel question=new QModel(q,a1,a2,a3,a4,pic,answer);
                    QList.add(question);
                }
            } finally {
                // The reader is closed even when a record throws, and the exception still reaches
                // the outer catch.
                br.close();
            }

            return QList;

        } catch(IOException e) {
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        return null;
    }
}
