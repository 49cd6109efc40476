/*
 * Checks that contact and recent-call entities survive being written to a Parcel and read back,
 * comparing the base contact fields they share. The recent entity carries a list of call times, so
 * the test also shows that this list leaves the shared fields intact on the way through.
 */
package com.solnevel.ios.phonebook.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContactParcelTest {

    private static <T extends BaseContactEntity> T withContactFields(T entity, String id, String name, String number) {
        entity.setContactId(id);
        entity.setName(name);
        entity.setPhoneNumber(number);
        // The phone type is fixed, so assertContactFields can check it without a parameter.
        entity.setTypePhone("home");
        return entity;
    }

    private static BaseContactEntity throughParcel(BaseContactEntity entity) {
        Parcel parcel = Parcel.obtain();
        // writeParcelable records the concrete class before the fields, so the read returns a
        // ContactEntity or RecentEntity rather than the base type.
        parcel.writeParcelable(entity, 0);
        // Rewind to the start; reading from the write position would find nothing.
        parcel.setDataPosition(0);
        BaseContactEntity read = parcel.readParcelable(BaseContactEntity.class.getClassLoader());
        parcel.recycle();
        return read;
    }

    private static void assertContactFields(BaseContactEntity entity, String id, String name, String number) {
        assertEquals(id, entity.getContactId());
        assertEquals(name, entity.getName());
        assertEquals(number, entity.getPhoneNumber());
        assertEquals("home", entity.getTypePhone());
    }

    @Test
    public void contactAndRecentEntriesKeepContactFieldsThroughParcel() {
        ContactEntity contact = withContactFields(new ContactEntity(), "8", "Bob", "5550101");
        contact.setAvatarPath("/avatars/8.png");
        contact.setMyInfo(true);
        contact.setEmail("bob@x");
        contact.setAddress("Main St");
        BaseContactEntity readContact = throughParcel(contact);
        assertContactFields(readContact, "8", "Bob", "5550101");
        // Avatar path and the my-info flag are checked only for the contact.
        assertEquals("/avatars/8.png", readContact.getAvatarPath());
        assertEquals(true, readContact.isMyInfo());

        RecentEntity recent = withContactFields(new RecentEntity(), "9", "Cy", "5550102");
        TimeCallEntity call = new TimeCallEntity();
        call.setCallDuration("00:42");
        call.setCallType(1);
        ArrayList<TimeCallEntity> calls = new ArrayList<>();
        calls.add(call);
        recent.setListTimeCall(calls);
        assertContactFields(throughParcel(recent), "9", "Cy", "5550102");
    }
}
