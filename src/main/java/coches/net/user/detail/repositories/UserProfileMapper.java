/*
 * apply and invoke both read source, and its expected type depends on the path taken. It is a
 * LoggedUser for apply with kind 0, an ImageContainer for apply with any other kind, and an I_2
 * for invoke. For kind 0, apply returns the captured user itself after casting its argument;
 * otherwise it returns ImagesUseCases.c with the captured container first and the incoming one
 * second.
 */
package coches.net.user.detail.repositories;

import app.model.LoggedUser;

import com.fenlelia.motor.account.gigya.model.UserProfileResponseDTO;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.usecases.ImagesUseCases;

import jr.h_2;

import m2.x_2;

import t2.I_2;

// Shared implementation: kind 0 maps a profile response to the stored user, any other kind merges images.
public final class UserProfileMapper implements h_2, p2.m_2.a_2 {
    public final int kind;
    public final Object source;

    public UserProfileMapper(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0  : {
                UserProfileResponseDTO userProfile = (UserProfileResponseDTO) obj;
                LoggedUser user = (LoggedUser) source;

                return user;
            }
            default : {
                ImageContainer update = (ImageContainer) source;
                ImageContainer current = (ImageContainer) obj;
                return ImagesUseCases.c(update, current);
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        ((x_2.c_2) obj).c0(((I_2) source).f);
    }
}
