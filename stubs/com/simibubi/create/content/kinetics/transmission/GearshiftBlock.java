// Stand-in for Create's GearshiftBlock: an encased shaft along its AXIS.
package com.simibubi.create.content.kinetics.transmission;

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;

public abstract class GearshiftBlock extends RotatedPillarKineticBlock {
    public GearshiftBlock(Properties properties) {
        super(properties);
    }
}
