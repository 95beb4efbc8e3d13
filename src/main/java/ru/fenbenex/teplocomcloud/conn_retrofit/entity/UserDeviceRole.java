package ru.fenbenex.teplocomcloud.conn_retrofit.entity;

/**
 * The user's role for a WebDevice as the server sends it. The app reads none of its fields.
 */
public class UserDeviceRole {
}
