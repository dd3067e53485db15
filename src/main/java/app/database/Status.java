/*
 * Plain data holder for one status row: identifier, text and bookmark value.
 */
package app.database;

public class Status
{
    public int statusId;
    public String text;
    public int bookmark;
}
