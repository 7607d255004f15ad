/*
 * Runnable posted by $9 that sets the video view's background to colour 0, which is fully
 * transparent.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

class ClassPlayActivity$9$1 implements Runnable {
    final ClassPlayActivity$9 outer;

    ClassPlayActivity$9$1(ClassPlayActivity$9 infoListener) {
        outer = infoListener;
    }

    @Override
    public void run() {
        outer.activity.videoview.setBackgroundColor(0);
    }
}
