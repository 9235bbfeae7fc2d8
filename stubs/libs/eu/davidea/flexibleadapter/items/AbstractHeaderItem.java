// Stands in for FlexibleAdapter 5.0's (support library era) eu.davidea.flexibleadapter.items.AbstractHeaderItem.
package eu.davidea.flexibleadapter.items;

import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class AbstractHeaderItem<VH extends FlexibleViewHolder> extends AbstractFlexibleItem<VH> implements IHeader<VH> {
}
