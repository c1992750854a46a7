package com.fenrenia.toria.model;

/**
 * One question of a set: its text, four answers, a picture key ("false" for none) and the correct
 * answer number. The selected answer is a 1-based number string, "0" for none.
 */
public class QModel {
    private String q, a1, a2, a3, a4, pic, answer;
    private String ans = "0";
    private boolean showAns;

    public QModel(String q, String a1, String a2, String a3, String a4, String pic, String answer) {
        this.q = q;
        this.a1 = a1;
        this.a2 = a2;
        this.a3 = a3;
        this.a4 = a4;
        this.pic = pic;
        this.answer = answer;
    }

    public String getQ() {
        return q;
    }

    public String getA1() {
        return a1;
    }

    public String getA2() {
        return a2;
    }

    public String getA3() {
        return a3;
    }

    public String getA4() {
        return a4;
    }

    public String getPic() {
        return pic;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public boolean isShowAns() {
        return showAns;
    }

    public void setShowAns(boolean showAns) {
        this.showAns = showAns;
    }

    /**
     * Clears the selected answer and hides the answers again.
     */
    public void Reset() {
        ans = "0";
        showAns = false;
    }
}
