/*
 * Plain record of a broadcast sender's name and IP address.
 */
package test;

class MyBroadcast {
    public String name;
    public String ip;
}
