/*
 * Tests the project list and the join flow for member 1001. openProjectList, card and join are
 * shared helpers. card scrolls the RecyclerView until a holder exists, and join taps a card's join
 * button, types a member ID and confirms. The first test checks the joined and unjoined buttons
 * and that joining with an empty ID adds a waiting subscription. The second shows that "AG-9999"
 * leaves a field error with the dialog open, while "IH-2002" leads to ValidateInhouseCode, where a
 * project code completes the join.
 */
package com.gartemex.adhipersadaproperty.view.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gartemex.adhipersadaproperty.AppDriver;
import com.gartemex.adhipersadaproperty.R;
import com.gartemex.adhipersadaproperty.view.mainmenu.ui.MainMenuActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {

    /** The project list, reached from the main menu, with the member's state on each card. */
    public static Activity openProjectList(String memberRef) {
        Activity projects = MainMenuActivityTest.openEntry(memberRef, "Projects");
        AppDriver.waitForText(projects, "TAMAN MELATI RESIDENCE");
        return projects;
    }

    /** The card of the project at the position, scrolled into view. */
    public static View card(Activity projects, int position) {
        RecyclerView list = projects.findViewById(R.id.list_project);
        // A RecyclerView binds holders only for laid-out positions. The test scrolls first and
        // then waits, because findViewHolderForAdapterPosition returns null until binding happens.
        list.scrollToPosition(position);
        AppDriver.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps join on the card and sends the member ID; returns the join dialog. */
    static AlertDialog join(Activity projects, int position, String memberCode) {
        card(projects, position).findViewById(R.id.btn_join).performClick();
        // The dialog is returned so callers can inspect its error and reuse it for another
        // attempt.
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.edt_member_code)).setText(memberCode);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void listShowsTheProjectsAndJoiningWithoutMemberIdWaitsForApproval() {
        Activity projects = openProjectList("1001");
        String screen = AppDriver.screen(projects);
        assertTrue(screen, screen.contains("TAMAN MELATI RESIDENCE") && screen.contains("Jakarta Timur"));
        // Member 1001 has joined the first project but not the second, so their cards show
        // different buttons.
        assertEquals(View.VISIBLE, card(projects, 0).findViewById(R.id.btn_joined).getVisibility());
        assertEquals(View.VISIBLE, card(projects, 1).findViewById(R.id.btn_join).getVisibility());
        // The screen is read again after card 1 is scrolled in, because the second project's text
        // exists only once its card is bound.
        String kenanga = AppDriver.screen(projects);
        assertTrue(kenanga, kenanga.contains("GRAND KENANGA CITY") && kenanga.contains("Bekasi Barat"));

        join(projects, 1, "");
        // The member already has one subscription, so the join counts as stored once there are
        // two.
        AppDriver.idleUntil(() -> AppDriver.server().store().where("subscriptions", "memberRef", "1001").size() == 2);
        Store store = AppDriver.server().store();
        // get(1) expects the new row after the existing one. With an empty member ID, that row is
        // marked isWaiting "1".
        assertEquals("1", Store.text(store.where("subscriptions", "memberRef", "1001").get(1), "isWaiting"));
    }

    @Test
    public void anInHouseMemberIdAsksForTheInHouseCodeWhichJoins() {
        Activity projects = openProjectList("1001");
        AlertDialog dialog = join(projects, 1, "AG-9999");
        // The rejection shows as an error on the field, so the wait is for that error rather than
        // for a new screen. The dialog must still be showing for the retry in it.
        AppDriver.idleUntil(() -> dialog.findViewById(R.id.edt_member_code) != null
                && ((EditText) dialog.findViewById(R.id.edt_member_code)).getError() != null);
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edt_member_code)).setText("IH-2002");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The accepted ID does not join at once. It starts the in-house validation screen.
        Intent validate = AppDriver.nextIntent();
        assertEquals(ValidateInhouseCode.class.getName(), validate.getComponent().getClassName());

        Activity inhouse = AppDriver.start(validate);
        ((EditText) inhouse.findViewById(R.id.edt_inhouse_code)).setText("KNG-77");
        inhouse.findViewById(R.id.btn_validate).performClick();
        // A valid in-house code returns to the project list.
        assertEquals(ProjectActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        Store store = AppDriver.server().store();
        // Only after validation is the second subscription marked isJoin "1".
        assertEquals("1", Store.text(store.where("subscriptions", "memberRef", "1001").get(1), "isJoin"));
    }
}
