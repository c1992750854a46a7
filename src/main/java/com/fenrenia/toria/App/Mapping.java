/*
 * Keeps one process-wide HashMap from short string keys to Android resource ids, images under
 * R.drawable and raw files under R.raw, and answers lookups from it. InitMap must run first: it
 * fills the map on an RxJava io thread and returns at once, so lookups made before that task
 * finishes find no entry. getImgRes and getQnRes read the same map, while getQCount and getTitle
 * turn a question-set prefix such as "wsq" or "wbq" into how many numbered raw entries it has and
 * a localized title.
 */
package com.fenrenia.toria.App;

import android.content.Context;

import com.fenrenia.toria.R;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class Mapping
{
    /**
     * Shared by every lookup method; drawable keys use the sq and bq prefixes and raw keys use wsq
     * and wbq, so the two groups never collide in the one map.
     */
    public static Map<String,Integer> map =new HashMap<>();
    public static void InitMap()
    {
        // subscribeOn(Schedulers.io()) runs this body on a background thread, and subscribe() with
        // no callbacks starts it and ignores the result, so InitMap does not wait for the puts.
        Completable.create(emitter -> {
            // Each key is spelled exactly like its drawable's resource name; the numbering has
            // gaps, so for example sq15 or sq41 is absent and only the keys written here resolve.
            map.put("sq11",R.drawable.sq11);
            map.put("sq12",R.drawable.sq12);
            map.put("sq13",R.drawable.sq13);
            map.put("sq14",R.drawable.sq14);
            map.put("sq21",R.drawable.sq21);
            map.put("sq22",R.drawable.sq22);
            map.put("sq23",R.drawable.sq23);
            map.put("sq31",R.drawable.sq31);
            map.put("sq32",R.drawable.sq32);
            map.put("sq33",R.drawable.sq33);
            map.put("sq34",R.drawable.sq34);
            map.put("sq35",R.drawable.sq35);
            map.put("sq36",R.drawable.sq36);
            map.put("sq42",R.drawable.sq42);
            map.put("sq43",R.drawable.sq43);
            map.put("sq44",R.drawable.sq44);
            map.put("sq45",R.drawable.sq45);
            map.put("sq51",R.drawable.sq51);
            map.put("sq52",R.drawable.sq52);
            map.put("sq53",R.drawable.sq53);
            map.put("sq54",R.drawable.sq54);
            map.put("sq55",R.drawable.sq55);
            map.put("sq514",R.drawable.sq514);
            map.put("sq61",R.drawable.sq61);
            map.put("sq63",R.drawable.sq63);
            map.put("sq65",R.drawable.sq65);
            map.put("sq72",R.drawable.sq72);
            map.put("sq75",R.drawable.sq75);
            map.put("sq78",R.drawable.sq78);
            map.put("sq82",R.drawable.sq82);
            map.put("sq83",R.drawable.sq83);
            map.put("sq84",R.drawable.sq84);
            map.put("sq816",R.drawable.sq816);
            map.put("sq91",R.drawable.sq91);
            map.put("sq93",R.drawable.sq93);
            map.put("sq94",R.drawable.sq94);
            map.put("sq95",R.drawable.sq95);
            map.put("sq101",R.drawable.sq101);
            map.put("sq102",R.drawable.sq102);
            map.put("sq104",R.drawable.sq104);
            map.put("sq105",R.drawable.sq105);
            map.put("sq109",R.drawable.sq109);
            map.put("sq111",R.drawable.sq111);
            map.put("sq112",R.drawable.sq112);
            map.put("sq113",R.drawable.sq113);
            map.put("sq114",R.drawable.sq114);
            map.put("sq115",R.drawable.sq115);
            map.put("sq121",R.drawable.sq121);
            map.put("sq122",R.drawable.sq122);
            map.put("sq123",R.drawable.sq123);
            map.put("sq124",R.drawable.sq124);
            map.put("sq131",R.drawable.sq131);
            map.put("sq132",R.drawable.sq132);
            map.put("sq133",R.drawable.sq133);
            map.put("sq134",R.drawable.sq134);
            map.put("sq135",R.drawable.sq135);
            map.put("sq136",R.drawable.sq136);

            map.put("bq11",R.drawable.bq11);
            map.put("bq12",R.drawable.bq12);
            map.put("bq13",R.drawable.bq13);
            map.put("bq14",R.drawable.bq14);
            map.put("bq21",R.drawable.bq21);
            map.put("bq22",R.drawable.bq22);
            map.put("bq23",R.drawable.bq23);
            map.put("bq24",R.drawable.bq24);
            map.put("bq31",R.drawable.bq31);
            map.put("bq32",R.drawable.bq32);
            map.put("bq33",R.drawable.bq33);
            map.put("bq34",R.drawable.bq34);
            map.put("bq35",R.drawable.bq35);
            map.put("bq36",R.drawable.bq36);
            map.put("bq42",R.drawable.bq42);
            map.put("bq43",R.drawable.bq43);
            map.put("bq44",R.drawable.bq44);
            map.put("bq45",R.drawable.bq45);
            map.put("bq51",R.drawable.bq51);
            map.put("bq52",R.drawable.bq52);
            map.put("bq53",R.drawable.bq53);
            map.put("bq54",R.drawable.bq54);
            map.put("bq55",R.drawable.bq55);
            map.put("bq61",R.drawable.bq61);
            map.put("bq63",R.drawable.bq63);
            map.put("bq65",R.drawable.bq65);
            map.put("bq71",R.drawable.bq71);
            map.put("bq74",R.drawable.bq74);
            map.put("bq75",R.drawable.bq75);
            map.put("bq82",R.drawable.bq82);
            map.put("bq83",R.drawable.bq83);
            map.put("bq84",R.drawable.bq84);
            map.put("bq91",R.drawable.bq91);
            map.put("bq93",R.drawable.bq93);
            map.put("bq94",R.drawable.bq94);
            map.put("bq95",R.drawable.bq95);

            //Qn
            map.put("wsq1", R.raw.wsq1);
            // Thirteen raw entries, wsq1 to wsq13, which is the number getQCount returns for
            // "wsq"; adding or removing one needs that count changed to match.
            map.put("wsq2", R.raw.wsq2);
            map.put("wsq3", R.raw.wsq3);
            map.put("wsq4", R.raw.wsq4);
            map.put("wsq5", R.raw.wsq5);
            map.put("wsq6", R.raw.wsq6);
            map.put("wsq7", R.raw.wsq7);
            map.put("wsq8", R.raw.wsq8);
            map.put("wsq9", R.raw.wsq9);
            map.put("wsq10",R.raw.wsq10);
            map.put("wsq11", R.raw.wsq11);
            map.put("wsq12",R.raw.wsq12);
            map.put("wsq13",R.raw.wsq13);

            // Nine raw entries, wbq1 to wbq9, matching the 9 that getQCount returns for "wbq".
            map.put("wbq1",R.raw.wbq1);
            map.put("wbq2",R.raw.wbq2);
            map.put("wbq3",R.raw.wbq3);
            map.put("wbq4",R.raw.wbq4);
            map.put("wbq5",R.raw.wbq5);
            map.put("wbq6",R.raw.wbq6);
            map.put("wbq7",R.raw.wbq7);
            map.put("wbq8",R.raw.wbq8);
            map.put("wbq9",R.raw.wbq9);

            //finish
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe();

    }

    /**
     * Auto-unboxes the stored Integer; for a key not in the map, including one asked for before
     * InitMap's background task has put it, map.get returns null and unboxing throws
     * NullPointerException, so getImgRes("sq15") throws.
     */
    public static int getImgRes(String s)
    {
        return  map.get(s);
    }
    /**
     * Same lookup as getImgRes on the same map, used for raw keys: getQnRes("wsq3") yields
     * R.raw.wsq3.
     */
    public static int getQnRes(String s)
    {
        return  map.get(s);
    }

    /**
     * Case-insensitive prefix check, so "WSQ" gives 13, "wbq" gives 9 and any other text 0; for
     * each prefix, the prefix plus i for i from 1 to the count is a key InitMap puts. A null s
     * throws NullPointerException.
     */
    public static int getQCount (String s )
    {
        if(s.equalsIgnoreCase("wsq"))return 13;
        else if(s.equalsIgnoreCase("wbq")) return 9;
        else return 0;
    }
    /**
     * Resolves the title through context.getString for the two known prefixes, case-insensitively;
     * any other text yields the literal "non" without touching context.
     */
    public static String getTitle (String s, Context context )
    {
        if(s.equalsIgnoreCase("wsq"))return context.getString(R.string.Specialist);
        else if(s.equalsIgnoreCase("wbq")) return context.getString(R.string.bus);
        else return "non";
    }
}
