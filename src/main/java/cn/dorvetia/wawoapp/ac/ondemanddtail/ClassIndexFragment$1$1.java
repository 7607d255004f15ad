package cn.dorvetia.wawoapp.ac.ondemanddtail;

import cn.dorvetia.wawoapp.invo.ChapterVo;

import java.util.Comparator;

class ClassIndexFragment$1$1 implements Comparator {
    final ClassIndexFragment$1 outer;
    
    ClassIndexFragment$1$1(ClassIndexFragment$1 handler) {
        super();
        outer = handler;
    }
    
    @Override
    public int compare(Object left, Object right) {
        return this.compareBySort((ChapterVo)left, (ChapterVo)right);
    }

    public int compareBySort(ChapterVo lhs, ChapterVo rhs) {
        return lhs.getSort() - rhs.getSort();
    }
}
