// Stand-in for Gensee's broadcast state, handed to onRoomPublish. The app reads none of it.
package com.gensee.routine;

public class State {
}
