/*
 * Orders ChapterVo items ascending by getSort and returns the difference of the two values; for
 * example, sorts 2 and 5 give -3, so the first is placed before the second.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.invo.ChapterVo;

import java.util.Comparator;

class ClassPlayActivity$11$1 implements Comparator {
    final ClassPlayActivity$11 outer;

    ClassPlayActivity$11$1(ClassPlayActivity$11 outer) {
        this.outer = outer;
    }

    @Override
    public int compare(Object object, Object object1) {
        return compareBySort((ChapterVo) object, (ChapterVo) object1);
    }

    public int compareBySort(ChapterVo lhs, ChapterVo rhs) {
        return lhs.getSort() - rhs.getSort();
    }
}
