// Stand-in for Gensee's participant record, handed to onRoomJoin. The app reads none of it.
package com.gensee.routine;

public class UserInfo {
}
