package app.ui4;

import T.k0_2;

import m2.x_2;

public final class VideoStateListener implements x_2.c_2 {
    public final VideoViewHolder owner;

    public VideoStateListener(VideoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void l(int i) {
        Jt.a_2.a.o(k0_2.c("Video Item state : ", i, this.owner.itemPosition, " "));
        // State 2 shows binding.b. State 4 calls M(0) and then v0() on the player. Every other
        // state hides binding.b.
        if (i != 1) {
            if (i == 2) {
                this.owner.binding.b.setVisibility(0);
            } else if (i == 3) {
                this.owner.binding.b.setVisibility(8);
            } else if (i != 4) {
                this.owner.binding.b.setVisibility(8);
            } else {
                ((m2.e_2) this.owner.getPlayer()).M(0);
                ((androidx.media3.exoplayer.e_2) this.owner.getPlayer()).v0();
            }
        } else {
            this.owner.binding.b.setVisibility(8);
        }
    }
}
