/*
 * Hosts a navigation graph in a fragment: the inflated layout contains a child NavHostFragment,
 * and once the view exists its controller receives the graph along with this fragment's arguments.
 */
package billing.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.quanoria.android.apps.gps.tape.measure.R

internal class BillingInvitationFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.billing_invitation_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the container holds no NavHostFragment.
        val host = childFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val navController = host.navController
        navController.setGraph(R.navigation.billing_lib_nav_graph, arguments)
    }
}
