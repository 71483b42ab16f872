/*
 * Pairs an integer code with a title; the constructor only stores both.
 */
package app.model;

public class CodeTitle {
    public int code;
    public String title;

    public CodeTitle(int code,String title){
        this.title = title;
        this.code = code;
    }
}
