/*
 * An RxJava Function that answers its input with a call to repository.userApi.updateUserProfileRx
 * for the captured LoggedUser, and returns whatever that call returns. The user's id is turned
 * into a string, and six profile fields are copied into a GigyaUpdateUserDetailDTO.
 */
package coches.net.user.detail.repositories;

import app.filter.state.BadgeConfig;

import app.model.LoggedUser;

import com.fenlelia.motor.account.user.detail.models.dto.GigyaUpdateUserDetailDTO;

import io.reactivex.rxjava3.functions.Function;

public final class UpdateUserDetailMapper implements Function {
    public final TitledDetailTarget repository;
    public final LoggedUser user;

    public UpdateUserDetailMapper(TitledDetailTarget repository, LoggedUser user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final Object apply(Object value) {
        // An input that is not a BadgeConfig throws ClassCastException here, before any request is
        // built.
        BadgeConfig config = (BadgeConfig) value;
        LoggedUser user = this.user;


        String userId = String.valueOf(user.getId());
        // The DTO constructor takes name, last name, phone, zip code, gender and birth date by
        // position, so the getters must stay in this order.
        GigyaUpdateUserDetailDTO dto = new GigyaUpdateUserDetailDTO(user.getName(), user.getLastName(), user.getPhone(), user.getZipCode(), user.getGender(), user.getBirthDate());
        return this.repository.userApi.updateUserProfileRx(userId, dto);
    }
}
