// Stand-in: viewbinding's ViewBinding under the name some binding classes implement.
package layout

interface BindingRoot : androidx.viewbinding.ViewBinding
