/*
 * Builds a new DAO on each invoke, picking its type from the id fixed at construction, with every
 * DAO sharing the one database passed in.
 */
package app.storage;

import goodtime.training.wod.timer.data.db.GoodtimeDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0<Object> {
    public final int id;
    public final GoodtimeDatabase_Impl database;

    public DaoFactory(GoodtimeDatabase_Impl database, int id) {
        this.id = id;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // Creates the DAO selected by id.
        switch (this.id) {
            case 0: {
                return new SessionDaoImpl(this.database);
            }
            case 1: {
                return new SessionSkeletonDaoImpl(this.database);
            }
            case 2: {
                return new CustomWorkoutSkeletonDaoImpl(this.database);
            }
            // Any id other than 0, 1 or 2, negatives included, yields the weekly goal DAO rather
            // than an error.
            default: {
                return new WeeklyGoalDaoImpl(this.database);
            }
        }
    }
}
