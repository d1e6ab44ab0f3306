package app.game.core.fragment;

/** Like the task page, the mine page shows only its title argument. */
public class MineFragment extends TaskFragment {
}
